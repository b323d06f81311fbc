/*
 * Declares a single-method callback that receives DroppingParams through dispatch.
 */
package app.gift

interface Callback2 {
    fun dispatch(params: DroppingParams)
}
