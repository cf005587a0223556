/*
 * Adapter for YtVideoViewObject items. On construction, it registers a holder factory that builds
 * a YtVideoViewHolder for each parent. It also sets a diff factory that builds a
 * YtVideoDiffCallback from the old and new lists.
 */
package videocollection

import android.os.Bundle
import android.view.ViewGroup
import adapter.BaseAdapter

class YtVideoAdapter(callback: (Any, Bundle) -> Unit) : BaseAdapter(callback) {

    init {
        holderFactories.register(YtVideoViewObject::class, YtVideoHolderFactory)
        diffCallbackFactory = YtVideoDiffFactory
    }

    object YtVideoHolderFactory : (ViewGroup) -> YtVideoViewHolder {
        override fun invoke(parent: ViewGroup): YtVideoViewHolder {
            return YtVideoViewHolder(parent)
        }
    }

    object YtVideoDiffFactory : ((List<Any>, List<Any>) -> YtVideoDiffCallback) {
        override fun invoke(o: List<Any>, n: List<Any>): YtVideoDiffCallback {
            return YtVideoDiffCallback(o, n)
        }
    }
}
