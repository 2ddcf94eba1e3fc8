/*
 * Ties two subscriptions to the fragment's view lifetime: EventBus registration (when
 * isBindEventBusHere is true) and the NetworkManager observer. Both are added in onViewCreated and
 * dropped in onDestroyView, so a fragment whose view is recreated registers again without
 * duplicates.
 */
package com.talmeren.walkman.lding.rerxmvp.base

import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talmeren.walkman.lding.utils.network.NetworkManager
import com.talmeren.walkman.lding.utils.network.NetworkObserver
import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's fragments: inflates getContentViewLayoutId, then runs initBundleData with the
 * arguments, initView and getHttpData. Views given this as click listener reach onWidgetClick.
 */
abstract class BaseFragment : Fragment(), ActBaseView, View.OnClickListener, NetworkObserver {

    protected abstract fun getContentViewLayoutId(): Int

    /**
     * Whether the fragment receives EventBus events while its view exists.
     */
    protected abstract fun isBindEventBusHere(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes false because the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(getContentViewLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isRegistered check keeps a second register call from throwing.
        if (isBindEventBusHere() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The arguments may be null, which is why initBundleData must accept null.
        initBundleData(arguments)
        initView()
        getHttpData(requireContext())
        // If getInstance returns null, the fragment simply gets no network updates.
        NetworkManager.getInstance()?.registerNetworkObserver(this)
    }

    override fun onClick(view: View) {
        onWidgetClick(view)
    }

    /**
     * Empty by default; subclasses override it to react to connectivity changes.
     */
    override fun onNetworkStateChanged(networkConnected: Boolean, currentNetwork: NetworkInfo?, lastNetwork: NetworkInfo?) {
    }

    override fun onDestroyView() {
        NetworkManager.getInstance()?.unregisterNetworkObserver(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
