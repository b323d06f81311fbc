package route

/**
 * A route (link) handed to a page's BaseActivity.handleRoute: the url that ModuleHub.openUrl
 * opens (guji:// scheme or http(s)).
 */
class RouteParams(val url: String)
