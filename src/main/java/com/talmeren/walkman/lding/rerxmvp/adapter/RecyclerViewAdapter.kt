/*
 * Shows scenic entries in a plain RecyclerView, with every row using the item_order layout. Data
 * arrives through addAllData, which appends and refreshes, and clearData empties the list. The
 * adapter registers itself as the click listener on several views of each row. onClick maps the
 * clicked view back to its row and shows that entry's name in a toast.
 */
package com.talmeren.walkman.lding.rerxmvp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talmeren.walkman.R
import com.talmeren.walkman.lding.entity.ScenicRsp
import com.talmeren.walkman.lding.utils.AppUtilsLy
import com.talmeren.walkman.lding.utils.ToastUtils

class RecyclerViewAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>(), View.OnClickListener {
    /**
     * Owned by the adapter; other code changes it only through addAllData and clearData.
     */
    private val dataList: MutableList<ScenicRsp.ContentDTO.DataListDTO> = ArrayList()

    //添加数据
    fun addAllData(dataList: List<ScenicRsp.ContentDTO.DataListDTO>?) {
        // Appends to the current rows rather than replacing them; a null argument throws at the !!
        // before anything is added.
        this.dataList.addAll(dataList!!)
        notifyDataSetChanged()
    }

    //清空数据
    fun clearData() {
        // Only empties the list; the display refreshes at the next notifyDataSetChanged, such as
        // the one in addAllData.
        dataList.clear()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_scenicName, R.id.ll_order_item, R.id.iv_play, R.id.iv_img -> {
                var item: View = v
                // Climbs from the clicked view to the row root that is a direct child of the
                // RecyclerView; if a parent that is not a View is reached first, the click is
                // ignored.
                while (item.parent !is RecyclerView) item = item.parent as? View ?: return
                val pos = (item.parent as RecyclerView).getChildAdapterPosition(item)
                // NO_POSITION is returned while the row has no adapter position, for example
                // during removal; indexing dataList with it would fail.
                if (pos == RecyclerView.NO_POSITION) return
                // A null scenicName throws at the !!.
                ToastUtils.show(dataList[pos].scenicName!!)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rlOrderItem: RelativeLayout? = null
        var iv_img: ImageView = itemView.findViewById(R.id.iv_img)
        var tv_scenicName: TextView = itemView.findViewById(R.id.tv_scenicName)
        var tv_scenicLevel: TextView = itemView.findViewById(R.id.tv_scenicLevel)
        var tv_scenicType: TextView = itemView.findViewById(R.id.tv_scenicType)
        var tv_browseAmount: TextView = itemView.findViewById(R.id.tv_browseAmount)
        var tv_audioNum: TextView = itemView.findViewById(R.id.tv_audioNum)
        var llOrderItem: LinearLayout = itemView.findViewById(R.id.ll_order_item)
        var ivPlay: ImageView = itemView.findViewById(R.id.iv_play)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view : View = LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_scenicName.text = dataList[position].scenicName
        holder.tv_scenicLevel.text = dataList[position].scenicLevel
        holder.tv_scenicType.text = dataList[position].scenicType
        holder.tv_browseAmount.text = dataList[position].browseAmount.toString()
        holder.tv_audioNum.text = dataList[position].audioNum.toString()
        // imgUrl must be non-null or the !! throws; default_img is set as the background, so it
        // shows behind the image until Glide fills it.
        Glide.with(mContext)
                .load(AppUtilsLy.checkImgBaseRrl(dataList[position].imgUrl!!))
                .into(holder.iv_img)
        holder.iv_img.setBackgroundResource(R.mipmap.default_img)
        // The adapter itself handles every click, telling views apart by id and then by row
        // position, so no listener object is created per row.
        holder.iv_img.setOnClickListener(this)
        holder.itemView.setOnClickListener(this)
        holder.tv_scenicName.setOnClickListener(this)
        holder.llOrderItem.setOnClickListener(this)
        holder.rlOrderItem?.setOnClickListener(this)
        holder.ivPlay.setOnClickListener(this)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
