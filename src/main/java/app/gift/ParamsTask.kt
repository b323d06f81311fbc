/*
 * Abstract task taking DroppingParams: subclasses must implement execute, while checkParams does
 * nothing unless overridden.
 */
package app.gift

abstract class ParamsTask {

    open fun checkParams(params: DroppingParams){

    }

    abstract fun execute(params: DroppingParams)

}
