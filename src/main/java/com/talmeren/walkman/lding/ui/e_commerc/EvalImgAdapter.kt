/*
 * Loads each image URL into a thumbnail with Glide and sets what a tap does. When the adapter was
 * built with a productId, a tap opens ECommercEvaluationActivity with that id. Without one, a tap
 * opens ECommercImgDialog with the whole list and the tapped URL.
 */
package com.talmeren.walkman.lding.ui.e_commerc

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.talmeren.walkman.databinding.ItemECommercEvaluationImgBinding
import com.talmeren.walkman.lding.rerxmvp.BaseViewBindingAdapter

class EvalImgAdapter(private var productId:String? = null,var context: Context):BaseViewBindingAdapter<String,ItemECommercEvaluationImgBinding>(ItemECommercEvaluationImgBinding::inflate) {
    override fun bindItem(binding: ItemECommercEvaluationImgBinding, item: String, position: Int) {
        Glide.with(binding.imBac.context).load(item).into(binding.imBac)
        binding.root.setOnClickListener {
            // productId is fixed at construction, so every item in one adapter takes the same
            // branch.
            if(productId!=null){
                var intent =Intent(context,ECommercEvaluationActivity::class.java)
                intent.putExtra("productId",productId)
                context.startActivity(intent)
            }else{
                ECommercImgDialog.getInstance()?.apply {
                    setImageData(items as ArrayList<String>,item,null)
                    // The dialog is shown on the fragment manager of the current top activity,
                    // found through ActivityUtils rather than the adapter's context.
                    show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager,"")
                }
            }

        }
    }
}
