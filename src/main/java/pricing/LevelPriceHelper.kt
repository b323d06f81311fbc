package pricing

import app.task.sign.TaskManager

/**
 * Price of buying era levels with diamonds: (target level - getBaseDiamond()) * getDiamondPerStep().
 * The base is the current era level (TaskManager.eraLevel, from the era config); each level bought
 * costs DIAMOND_PER_LEVEL diamonds. The server's exchange answer decides what is really charged.
 */
object LevelPriceHelper {

    /** Diamonds for one era level (no server field carries it; the dialog shows this price). */
    private const val DIAMOND_PER_LEVEL = 10

    fun getBaseDiamond(): Int = TaskManager.eraLevel

    fun getDiamondPerStep(): Int = DIAMOND_PER_LEVEL
}
