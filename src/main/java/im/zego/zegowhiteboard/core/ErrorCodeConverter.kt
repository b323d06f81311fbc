/*
 * Translates internal error codes into the codes reported outward, using a lookup table that is
 * filled once when the object is first used. Codes missing from the table are returned unchanged,
 * and several internal codes can share one outward code.
 */
package im.zego.zegowhiteboard.core

import im.zego.zegowhiteboard.utils.Logger

object ErrorCodeConverter {
    private val codeMap = HashMap<Int, Int>()

    /**
     * Worked cases: 112001201, 112001202 and 112001219 all return 3030003; an unmapped code such
     * as 5 comes back as 5. Every nonzero input is logged as an error, mapped or not. Zero is
     * returned silently because it has no entry.
     */
    fun convertCode(internalCode: Int): Int {
        val mapCode = codeMap[internalCode]
        val code = if (mapCode == null) internalCode else mapCode
        if (internalCode != 0) {
            Logger.e(
                Logger.KEY_ERROR,
                "convertCode()",
                46,
                "",
                "",
                "convertCode,internalCode:$internalCode to $code"
            )
        }
        return code
    }

    /**
     * The table is filled in the object's initializer, so the mapping is in place before the first
     * convertCode call can read it.
     */
    init {
        codeMap[10001001] = 3000002
        codeMap[111001002] = 3000003
        codeMap[111001001] = 3000004
        codeMap[60003001] = 3000005
        codeMap[111101001] = 3000006
        codeMap[110000006] = 3000007
        codeMap[112001003] = 3010001
        codeMap[112001014] = 3010002
        codeMap[112001101] = 3020001
        codeMap[112001102] = 3020002
        codeMap[112001104] = 3020003
        codeMap[112001114] = 3020006
        codeMap[112001212] = 3030002
        codeMap[112001201] = 3030003
        codeMap[112001202] = 3030003
        codeMap[112001219] = 3030003
        codeMap[112001217] = 3030005
        codeMap[112001222] = 3030005
        codeMap[112001223] = 3030006
        codeMap[110000003] = 3030009
        codeMap[110000004] = 3030008
        codeMap[110000005] = 3030010
        codeMap[111300404] = 3030010
        codeMap[111102003] = 3030010
        codeMap[110000001] = 3030010
        codeMap[110000002] = 3040011
        codeMap[110000009] = 3020004
    }
}
