/*
 * Bottom sheet that holds a CityGuideAudioFragment in a child container. It opens fully expanded,
 * with its height capped at 476 dp, which AutoSizeUtils converts to pixels for the device. The
 * child fragment is added only on first creation, so a restored sheet keeps the child the fragment
 * manager brought back.
 */
package com.talmeren.walkman.lding.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talmeren.walkman.databinding.DialogCityGuideDetailBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import me.jessyan.autosize.utils.AutoSizeUtils

class BottomDialogFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogCityGuideDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned before onViewCreated reads binding.fragmentContainer, so it must
        // stay initialized here.
        binding = DialogCityGuideDetailBinding.inflate(inflater, container, false)

        (getDialog() as BottomSheetDialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        (getDialog() as BottomSheetDialog).getBehavior().setMaxHeight(AutoSizeUtils.dp2px(requireContext(), 476f))

        // Casting getDialog() works because BottomSheetDialogFragment builds its BottomSheetDialog
        // before onCreateView is called.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 依赖 AudioFragment
        if (savedInstanceState == null) childFragmentManager.beginTransaction().run {
            add(binding.fragmentContainer.id, CityGuideAudioFragment.newInstance(0, true), "")
            commit()
        }
    }
}
