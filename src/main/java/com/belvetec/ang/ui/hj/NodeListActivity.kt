/*
 * Lists the nodes of one level per tab, pings each node and marks the current one, then connects
 * to whichever node is tapped. showTab asks for the list for its level, pings all nodes in
 * parallel on the IO dispatcher and hands the result to NodeAdapter. pick asks fetchDefaultNode
 * for the node's link, turns it into a guid and starts VpnCoreService with it. Only a confirmed
 * start saves the node in ApiStorage and closes the screen, and the loading mask covers each of
 * these waits.
 */
package com.belvetec.ang.ui.hj

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetec.ang.R
import com.belvetec.ang.databinding.ActivityNodeListBinding
import com.belvetec.ang.network.ApiService
import com.belvetec.ang.network.ApiStorage
import com.belvetec.ang.service.NodeStore
import com.belvetec.ang.service.VpnCoreService
import com.belvetec.ang.service.tcpPing
import com.belvetec.ang.ui.UiSystemBars
import com.belvetec.ang.ui.fragments.fetchDefaultNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/** The VIP and SVIP node lists; picking a node connects to it and makes it the current node. */
class NodeListActivity : AppCompatActivity() {

    /** The share link of a node, as defaultNode answers it. */
    class ConnectNodeData(val link: String)

    val logTag = "NodeListActivity"
    private lateinit var binding: ActivityNodeListBinding
    /**
     * The adapter reports the index of the tapped row, which pick looks up in nodes.
     */
    private val adapter = NodeAdapter { pick(it) }
    /**
     * The items last shown, in adapter order, so an index from a tap maps to its node.
     */
    private var nodes: List<NodeItem> = emptyList()
    /**
     * The tab last asked for; a response for another tab is dropped.
     */
    private var tab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiSystemBars.applyNodeListStyle(window)
        binding = ActivityNodeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvNodes.layoutManager = LinearLayoutManager(this)
        binding.rvNodes.adapter = adapter
        binding.btnBack.setOnClickListener { finish() }
        binding.tabVip.setOnClickListener { showTab(0) }
        binding.tabSvip.setOnClickListener { showTab(1) }
        showTab(0)
    }

    private fun showTab(index: Int) {
        tab = index
        binding.ivVip.setImageResource(if (index == 0) R.drawable.vip_act else R.drawable.vip_inact)
        binding.ivSvip.setImageResource(if (index == 1) R.drawable.svip_act else R.drawable.svip_inact)
        binding.tabVipIndicator.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE
        binding.tabSvipIndicator.visibility = if (index == 1) View.VISIBLE else View.INVISIBLE
        setLoading(true)
        lifecycleScope.launch {
            // Tab 0 asks for level 1 and tab 1 for level 2.
            val resp = ApiService.nodeList(mapOf("level" to index + 1))
            // A failed answer or one that is not an array gives an empty list, and the toast below
            // reports it.
            val list = resp.data?.takeIf { resp.code == 200 && it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
            // Every node is pinged at once, so the list waits for the slowest one only.
            val items = withContext(Dispatchers.IO) {
                list.map { o ->
                    async {
                        val host = o["host"].asString
                        val port = o["port"].asInt
                        NodeItem(o["node_id"].asInt, o["name"].asString, o["flag_url"]?.asString, o["free"].asBoolean, host, port, tcpPing(host, port))
                    }
                }.awaitAll()
            }
            // If the user switched tabs meanwhile, this older answer is discarded, and the mask
            // stays up for the newer load.
            if (tab != index) return@launch
            setLoading(false)
            if (resp.code != 200) Toast.makeText(this@NodeListActivity, resp.msg ?: "加载失败", Toast.LENGTH_SHORT).show()
            nodes = items
            adapter.submit(items, index)
            // indexOfFirst gives -1 when the saved node is not in this list.
            adapter.setCurrent(items.indexOfFirst { it.id == ApiStorage.nodeId })
        }
    }

    private fun pick(index: Int) {
        // An index that no longer fits the list is ignored.
        val item = nodes.getOrNull(index) ?: return
        setLoading(true)
        lifecycleScope.launch {
            try {
                val resp = fetchDefaultNode(item.id)
                // Only a 200 answer with an object holding link goes on; anything else takes the
                // branch below.
                val link = resp.data?.takeIf { resp.code == 200 && it.isJsonObject }?.asJsonObject?.get("link")?.asString
                if (link == null) {
                    val reason = resp.msg ?: "节点获取失败"
                    Toast.makeText(this@NodeListActivity, reason, Toast.LENGTH_SHORT).show()
                    NodeListActivityReportUserEventLog(this@NodeListActivity, "切换节点失败", "${item.name}: $reason")()
                    return@launch
                }
                val guid = NodeListActivityConnectAndSwitchGuid(this@NodeListActivity, item, ConnectNodeData(link))()
                // started stays null until NodeListActivityStartV2RayReceiver sets it. Only true
                // counts as success, so null and false both take the failure branch. failure
                // starts empty, so the report always has text.
                val started = Ref.ObjectRef<Boolean?>()
                val failure = Ref.ObjectRef<String>().apply { element = "" }
                VpnCoreService.call(this@NodeListActivity, VpnCoreService.ACTION_START, guid, NodeListActivityStartV2RayReceiver(started, failure)) {
                    started.element != null
                }
                if (started.element == true) {
                    // The node is saved only after the start is confirmed.
                    ApiStorage.setNode(item.id, item.name, item.flagUrl)
                    adapter.setCurrent(index)
                    finish()
                } else {
                    Toast.makeText(this@NodeListActivity, "连接失败", Toast.LENGTH_SHORT).show()
                    NodeListActivityReportUserEventLog(this@NodeListActivity, "切换节点失败", "${item.name}: ${failure.element}")()
                }
            } finally {
                // finally clears the mask on every path, including the early return and
                // exceptions.
                setLoading(false)
            }
        }
    }

    fun upsertSingleNode(name: String, data: ConnectNodeData): String = NodeStore.upsert(this, name, data.link)

    private fun setLoading(loading: Boolean) {
        binding.loadingMask.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
