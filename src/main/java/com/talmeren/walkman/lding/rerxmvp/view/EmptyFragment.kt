/*
 * Shows a vertical list of po blank rows using EmptyAdapter. newInstance stores po in the
 * arguments bundle. onViewCreated reads it back, and initData builds that many empty strings as
 * the adapter's data.
 */
package com.talmeren.walkman.lding.rerxmvp.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.rerxmvp.adapter.EmptyAdapter
import com.talmeren.walkman.lding.rerxmvp.base.BaseFragment

class EmptyFragment : BaseFragment() {
    private var audioAdapter: EmptyAdapter? = null
    private var po = 0
    /**
     * Looked up from the fragment's view on first access, which happens in initData after the view
     * exists; requireView throws if it is read earlier.
     */
    val reCy: RecyclerView by lazy { requireView().findViewById<RecyclerView>(R.id.re_cy) }
    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_empty
    }

    override fun isBindEventBusHere(): Boolean {
        return false
    }

    fun newInstance(po: Int): EmptyFragment {
        val fragment = EmptyFragment()
        val bundle = Bundle()
        bundle.putInt("po", po)
        fragment.arguments = bundle
        return fragment
    }

    override fun initBundleData(bundle: Bundle?) {
    }

    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when the key is missing, which gives an empty list.
        po = arguments?.getInt("po", 0)!!
        initData()
    }


    private fun initData() {
        val AlbumData: MutableList<String> = ArrayList()
        // For po = 3 this adds three empty strings, so the adapter gets three items; a po of 0 or
        // less adds none.
        for (i in 0 until po) {
            AlbumData.add("")
        }

        audioAdapter = EmptyAdapter()
        val mLayoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL, false
        )
        reCy!!.layoutManager = mLayoutManager
        reCy.adapter = audioAdapter
        audioAdapter!!.setDatas(AlbumData)
    }

    override fun getHttpData(context: Context?) {
    }

    override fun onWidgetClick(view: View?) {
    }
}
