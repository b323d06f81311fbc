package collect

import app.monitor.AnalyticsTracker
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.util.toJson

/**
 * Reports clicks on feed entries (banners, topics, families, dress suites) to the analytics
 * tracker; the model names what was clicked.
 */
class EventCollector private constructor() {

    object Holder {
        val instance = EventCollector()
    }

    fun report(pageName: String = "", model: ExtensionModel? = null) {
        AnalyticsTracker.trackAction("BannerClick", "TREND", pageName, "CLICK", model?.toJson())
    }
}
