/*
 * Shows a user's album images in a three-column grid and lets the profile owner add or remove
 * them. The `paths` list drives the adapter, and for the owner a trailing "+" entry acts as the
 * add button. Tapping an image opens the preview activity. Tapping "+" checks camera permission,
 * picks images and uploads them through `LocationService`. `saveBackgrounds` then sends the full
 * new list through the user-update API, and on success it replaces the cached user info and
 * updates the adapter in place.
 */
package com.brisavex.user

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.UserConfig
import com.brisavex.base.model.PersonTagEntity
import com.brisavex.base.model.UserUpdateRequest
import com.brisavex.base.model.base.CommonResponse
import com.brisavex.base.net.ApiClient
import com.brisavex.model.ResponseCallback
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.ui.mine.AlbumPreviewActivity
import com.brisavex.main.data.remote.LocationService
import com.brisavex.user.adapter.AlbumAdapter
import com.brisavex.util.CollectionUtils
import com.brisavex.util.ImagePicker
import core.common.util.GsonHolder

class PersonAlbumFragment : BaseFragment() {
    private var infoEntity: UserInfoEntity? = null
    private var adapter: AlbumAdapter? = null
    private var imageSelector: ImagePicker? = null
    /**
     * The same list instance is handed to the adapter, and `saveBackgrounds` treats its last entry
     * as the "+" placeholder.
     */
    private val paths: MutableList<String> = ArrayList()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 2048 with data is handled here as a delete request, where "intValue" is
        // an index into `paths` (default 0). Every other result is forwarded to the image picker.
        if (resultCode == 2048 && data != null) {
            val intValue = data.getIntExtra("intValue", 0)
            saveBackgrounds(false, listOf(paths[intValue]))
        } else {
            imageSelector?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast is to a non-null type, so this throws if the fragment was not built through
        // `newInstance`, which stores the entity under the same key.
        infoEntity = arguments?.getSerializable("userInfo") as UserInfoEntity
        return inflater.inflate(R.layout.fragment_person_album, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvContent).layoutManager = GridLayoutManager(baseActivity, 3)
        val spance = ResourceHelper.getInstance().dp2px(8f)
        view.findViewById<RecyclerView>(R.id.rvContent).addItemDecoration(SpaceItemDecoration(spance, spance, true, false))
        // This is cleared first so that a recreated view does not append the backgrounds and the
        // "+" entry a second time.
        paths.clear()
        if (CollectionUtils.isNotEmpty(infoEntity!!.backgrounds)) {
            view.findViewById<TextView>(R.id.emptyView).visibility=(View.GONE)
            paths.addAll(infoEntity!!.backgrounds)
        }
        // For the owner the "+" entry is always the last item, and the empty hint stays hidden
        // even when no images exist.
        if (infoEntity!!.isMySelf) {
            //添加按钮
            view.findViewById<TextView>(R.id.emptyView).visibility=(View.GONE)
            paths.add("+")
        }
        adapter = AlbumAdapter(view.findViewById<RecyclerView>(R.id.rvContent), paths)
        view.findViewById<RecyclerView>(R.id.rvContent).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rvContent).addOnItemTouchListener(object : ItemChildClickListener<AlbumAdapter>() {
            override fun onItemChildClick(adapter: AlbumAdapter, view: View, position: Int) {
                if (paths[position] != "+") {//预览
                    val entity = infoEntity
                    val box = AlbumPreviewActivity.Box()
                    box.showMore = true
                    box.showReport = !entity!!.isMySelf
                    box.showDel = entity.isMySelf
                    box.uid = entity.uid
                    // The trailing "+" is excluded for the owner. For example, an owner with three
                    // images has four paths and previews `subList(0, 3)`, while other users
                    // preview every entry.
                    box.paths = paths.subList(0, (if (entity.isMySelf) paths.size - 1 else paths.size)).toTypedArray<String>()
                    box.position = position
                    AlbumPreviewActivity.start(this@PersonAlbumFragment, box)
                } else {//上传图片
                    baseActivity?.checkCameraPermissions(object : Callback<Boolean> {
                        override fun onResult(isCheck: Boolean) {
                            if (isCheck) {
                                // The picker is created once and reused, so its pick listener is
                                // registered only on the first tap.
                                if (imageSelector == null) {
                                    imageSelector = ImagePicker(baseActivity)
                                    imageSelector!!.setPickListener(object : ImagePicker.PickListener {
                                        // This parameter shadows the field and holds only the
                                        // newly picked local paths.
                                        override fun onPicked(paths: List<String>) {
                                            uploadImages(paths)
                                        }
                                    })
                                }
                                imageSelector!!.pick(this@PersonAlbumFragment)
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * 上传背景
     */
    private fun uploadImages(newPaths: List<String>) {
        startLoading()
        LocationService.getInstance().upload(newPaths, object : Callback<Map<String, String>?> {
            override fun onResult(urls: Map<String, String>?) {
                // The upload counts as successful only when one URL comes back per picked image.
                // For example, 3 picked but 2 returned shows the failure toast and stops the
                // loading started above.
                if (urls != null && urls.size == newPaths.size) {
                    // The URLs are taken in the map's value iteration order.
                    saveBackgrounds(true, urls.values.toList<String>())
                } else {
                    stopLoading()
                    showToast("照片上传失败，请重试！")
                }
            }
        })
    }

    /**
     * 保存背景集合
     */
    private fun saveBackgrounds(isAdd: Boolean, newPaths: List<String>) {
        val request = UserUpdateRequest()
        request.parseFromUserInfo(infoEntity)
        val list = ArrayList<String>()
        // This copies every entry except the last one, which for the owner is the "+" placeholder.
        list.addAll(paths.subList(0, paths.size - 1))
        if (isAdd) {//添加
            list.addAll(newPaths)
        } else {//删除
            for (path in newPaths) {
                // `remove` drops only the first matching occurrence of each path.
                list.remove(path)
            }
        }
        request.setBackground(list.toTypedArray<String>())
        val tags = ArrayList<PersonTagEntity>()
        // Existing tags are re-serialized to JSON so the update request carries them along. The
        // property is left unset when the user has no tags.
        if (infoEntity!!.userTags != null && infoEntity!!.userTags!!.size > 0) {
            for (userTag in infoEntity!!.userTags) {
                tags.add(PersonTagEntity(userTag.startColor, userTag.endColor, userTag.tagName))
            }
            request.setTag_json_property(GsonHolder.getGson().toJson(tags))
        }
        ApiClient.getInstance().updateUserInfo(request, object : ResponseCallback<CommonResponse<UserInfoEntity>>() {
            override fun onSuccess(response: CommonResponse<UserInfoEntity>) {
                stopLoading()
                // Loading is stopped only on success here, and the globally cached user info is
                // replaced with the server's copy.
                UserConfig.getInstance().setUserInfo(response.data)
                if (isAdd) {
                    // New images are inserted just before the "+" entry. For example, [a, b, +]
                    // receives them at index 2.
                    adapter?.addData(paths.size - 1, newPaths)
                } else {
                    for (path in newPaths) {
                        // Each index is looked up again after earlier removals, and paths no
                        // longer present are skipped.
                        if (paths.indexOf(path) != -1) {
                            adapter?.remove(paths.indexOf(path))
                        }
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This stores the entity under "userInfo", the key `onCreateView` reads back.
         */
        fun newInstance(entity: UserInfoEntity): PersonAlbumFragment {
            val args = Bundle()
            args.putSerializable("userInfo", entity)
            val fragment = PersonAlbumFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
