package app.device

/**
 * Result of [DeviceIdHelper.fetchOaid]: the advertising id (OAID), or why it could not be read.
 */
interface OaidCallback {
    fun onSuccess(oaid: String?)

    fun onFailure(e: Exception)
}
