package exposure

import com.melranix.widget.exposure.model.InExposureData

/**
 * Caller-implemented contract for exposure events.
 *
 * @param BindExposureData user payload type to wrap (e.g. your domain item).
 */
interface ExposureListener<BindExposureData> {

    /**
     * Receives the items currently in exposure. Does nothing by default.
     */
    fun onExposureListChanged(bindExposureDataList: List<InExposureData<BindExposureData>>) {
    }

    /**
     * Receives a single item with its position and whether it is visible.
     */
    fun onItemExposed(item: BindExposureData, position: Int, visible: Boolean)
}
