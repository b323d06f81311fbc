package dress.suite.model

import com.brisavex.base.model.entity.user.VirtualDressEntity

/**
 * 历史记录
 */
data class DressOperateRecord(
    /**盲盒套装标识*/
    var suiteContainer: SuiteDressItem?,
    /**套装下的所有配件*/
    var allPartData: List<VirtualDressEntity>
)
