/*
 * Custom layout that edits up to three short texts for a role, either role tags (mode 1) or voice
 * lines (any other mode), each kept in a list whose items match the three text boxes by position.
 * The caller first picks a mode with setTagMode or setAttacheMode, which add an empty first item,
 * or loads items with setTagData or setAttacheData. A text watcher per box copies typed text into
 * the item at that position, while the add and remove buttons show or hide boxes and insert or
 * remove items so the list stays aligned with the visible boxes. getTagVaules and getSoundVaules
 * then return the non-empty items.
 */
package com.brisavex.party.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.loveparty.R;
import com.brisavex.party.model.entity.RoleAttache;
import com.brisavex.party.model.entity.RoleTag;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PartyRoleLabel extends RelativeLayout {

    /**
     * Palette for new tags; addEntry picks one entry at random for each tag it creates.
     */
    private String[] colors = {"#9736ef", "#3a97ff", "#ffcb1b", "#4c67ec",
            "#ff7335", "#88e33f", "#fa4775", "#e0913c", "#06d7c1"};

    @BindView(R.id.tag_name) TextView mTagName;
    @BindView(R.id.tag_root_02) FrameLayout mTagRoot02;
    @BindView(R.id.tag_root_03) FrameLayout mTagRoot03;
    @BindView(R.id.tag_01) EditText mTag01;
    @BindView(R.id.tag_02) EditText mTag02;
    @BindView(R.id.tag_03) EditText mTag03;
    @BindView(R.id.add_tag) ImageButton mAddTag;

    /**
     * Tag items in box order: index 0 is the first box, 1 the second, 2 the third.
     */
    private List<RoleTag> tagList = new ArrayList<>();

    /**
     * Voice line items, aligned with the boxes the same way as tagList; setAttacheData replaces
     * the whole list.
     */
    private List<RoleAttache> attacheList = new ArrayList<>();

    /**
     * 1 means tag mode and any other value voice line mode; the watchers and the add and remove
     * handlers read it at each event, so changing it switches which list they edit.
     */
    private int mode = 1;

    public PartyRoleLabel(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_party_tag, this);

        // Binding must come before the watchers are added, because addTagWatcher reads the bound
        // EditText fields.
        ButterKnife.bind(this);

        addTagWatcher(1);
        addTagWatcher(2);
        addTagWatcher(3);
    }

    /**
     * 从颜色数组里获取随机颜色 用于随机给角色标签赋予颜色
     */
    private String getRandomColor() {
        Random random = new Random();
        // The bound equals the palette size, so position runs from 0 to 8 for the nine colours.
        int position = random.nextInt(colors.length);
        return colors[position];
    }

    /**
     * Shows one more box per click: the first click reveals the second box and inserts item 1, the
     * next reveals the third, inserts item 2 and hides the add button, so at most three boxes
     * appear. Example: with only the first box showing and one item in the list, a click makes the
     * list two items long.
     */
    @OnClick(R.id.add_tag) void addTag() {
        if (mTagRoot02.getVisibility() == GONE) {
            // 显示第二个文本框
            addEntry(1, mode);
            mTagRoot02.setVisibility(VISIBLE);
        } else {
            // 显示第三个文本框
            addEntry(2, mode);
            mTagRoot03.setVisibility(VISIBLE);
            mAddTag.setVisibility(GONE);
            mAddTag.setClickable(false);
        }
    }

    /**
     * 获取所有非空的配音台词数据
     */
    public List<RoleAttache> getSoundVaules() {
        // Builds a new list holding the same item objects, so changes to an item show in both
        // lists.
        List<RoleAttache> validAttaches = new ArrayList<RoleAttache>();
        for (RoleAttache attache : attacheList) {
            if (!StringUtils.isEmpty(attache.getText())) {
                validAttaches.add(attache);
            }
        }
        return validAttaches;
    }


    /**
     * 获取所有非空的标签数据
     */
    public List<RoleTag> getTagVaules() {
        List<RoleTag> validTags = new ArrayList<RoleTag>();
        for (RoleTag tag : tagList) {
            // Tags with an empty name are dropped, such as a revealed box left blank.
            if (!StringUtils.isEmpty(tag.getTag_name())) {
                validTags.add(tag);
            }
        }
        return validTags;
    }

    /**
     * 删除第二个角色标签/配音台词
     *
     * 删除第二个后 把第三个的数据往上移动一个
     */
    @OnClick(R.id.remove_02) void remove02() {
        // Tag mode works on tagList and any other mode on attacheList; both branches take the same
        // steps.
        if (mode == 1) {
            int size = tagList.size();
            switch (size) {
                case 2:
                    // 如果只有两个角色标签 隐藏第二个文本框，并清空文档框 同时删掉相应的对象
                    mTagRoot02.setVisibility(GONE);
                    // Clearing runs while item 1 still exists, so the second box's watcher blanks
                    // that item just before it is removed.
                    mTag02.getText().clear();
                    tagList.remove(1);
                    break;
                case 3:
                    // 如果有三个角色标签，删除第二个后，后面的数据往上移动一个位置，并清楚掉最后一个数据，让十角色标签可以继续输入
                    mTagRoot03.setVisibility(GONE);
                    // Example: items [A, B, C] become [A, C], with C's text moved into the second
                    // box and the third box hidden.
                    tagList.set(1, tagList.get(2));
                    mTag02.setText((tagList.get(1)).getName());
                    tagList.set(1, tagList.get(2));
                    tagList.remove(2);
                    // 先移除末尾项再清空第三个文本框，避免监听把上移后的数据清空
                    mTag03.getText().clear();
                    mAddTag.setVisibility(VISIBLE);
                    mAddTag.setClickable(true);
                    break;
                // Any other size, such as a single item, leaves the boxes and the list unchanged.
                default:
                    break;
            }
        } else {
            int size = attacheList.size();
            switch (size) {
                case 2:
                    // 如果只有两个角色标签 隐藏第二个文本框，并清空文档框 同时删掉相应的对象
                    mTagRoot02.setVisibility(GONE);
                    mTag02.getText().clear();
                    attacheList.remove(1);
                    break;
                case 3:
                    // 如果有三个角色标签，删除第二个后，后面的数据往上移动一个位置，并清楚掉最后一个数据，让十角色标签可以继续输入
                    mTagRoot03.setVisibility(GONE);
                    attacheList.set(1, attacheList.get(2));
                    // Setting the text fires the second box's watcher, which writes the same text
                    // back into the moved item.
                    mTag02.setText((attacheList.get(1)).getText());

                    attacheList.set(1, attacheList.get(2));
                    attacheList.remove(2);
                    // 先移除末尾项再清空第三个文本框，避免监听把上移后的数据清空
                    mTag03.getText().clear();

                    mAddTag.setVisibility(VISIBLE);
                    mAddTag.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 删除第三个角色标签/配音台词
     */
    @OnClick(R.id.remove_03) void remove03() {
        // Clearing the third box fires its watcher first, which blanks item 2 while it still
        // exists, before that item is removed.
        mTagRoot03.setVisibility(GONE);
        mTag03.setText("");
        if (mode == 1 && tagList.size() >= 3) {
            tagList.remove(2);
        } else if (attacheList.size() >= 3) {
            attacheList.remove(2);
        }
        // Freeing the third slot makes the add button usable again.
        mAddTag.setVisibility(VISIBLE);
        mAddTag.setClickable(true);
    }

    /**
     * 加TextWatch监听每个文本框， 通过传入不同的索引来确定要更新的数据列表中的那个内容。
     *
     * @param index: 1:为第一个文本框 2:为第二个文本框 3:为第三个文本框
     */
    private void addTagWatcher(final int index) {
        // An index outside 1 to 3 leaves the watcher on the first box.
        EditText target = mTag01;
        switch (index) {
            case 1:
                target = mTag01;
                break;
            case 2:
                target = mTag02;
                break;
            case 3:
                target = mTag03;
                break;
        }
        target.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mode is read at each edit rather than when the watcher is created, so the same
                // watchers serve both modes.
                if (mode == 1) {
                    // 角色标签为空或者正常字数时 正常更新列表
                    if (StringUtils.isEmpty(s.toString()) || s.toString().length() <= 4) {
                        // Skips boxes that have no matching item, for example the third box while
                        // the list holds two items.
                        if (tagList.size() >= index) {
                            tagList.get(index - 1).setTag_name(s.toString());
                        }
                    } else {
                        ToastUtils.show("角色标签最多4个字");
                        return;
                    }
                } else {
                    // 配音台词为空或者正常字数时 正常更新列表
                    if (StringUtils.isEmpty(s.toString()) || s.toString().length() <= 50) {
                        if (attacheList.size() >= index) {
                            attacheList.get(index - 1).setText(s.toString());
                        }
                    } else {
                        ToastUtils.show("配音台词最多50个字");
                    }
                }
            }
        });
    }

    /**
     * 设置为角色标签模式
     */
    public void setTagMode(int mode) {
        // Call once before editing: each call adds another empty item at index 0, in front of any
        // items already present.
        this.mode = mode;
        mTagName.setText("角色标签（最多4字）");
        // Caps each box at 4 characters, the same limit the watcher checks.
        mTag01.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        mTag02.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        mTag03.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });

        mTag01.setHint("输入角色标签...");
        mTag02.setHint("输入角色标签...");
        mTag03.setHint("输入角色标签...");

        // 添加一个默认节点
        addEntry(0, mode);
    }

    /**
     * 设置为配音台词模式
     */
    public void setAttacheMode(int mode) {
        // Takes the same steps as setTagMode except for the filters; the empty item goes into
        // attacheList only when mode is not 1.
        this.mode = mode;
        mTagName.setText("角色配音台词（最多50字）");
        mTag01.setHint("输入配音台词...");
        mTag02.setHint("输入配音台词...");
        mTag03.setHint("输入配音台词...");

        // 添加一个默认节点
        addEntry(0, mode);
    }

    /**
     * 显示角色的配音台词
     */
    public void setAttacheData(int mode, List<RoleAttache> lines) {
        // Keeps the caller's list itself rather than a copy, so watcher edits and removals change
        // that list directly.
        this.mode = mode;
        this.attacheList = lines;
        mTagName.setText("角色配音台词（最多50字）");
        mTag01.setHint("输入配音台词...");
        mTag02.setHint("输入配音台词...");
        mTag03.setHint("输入配音台词...");

        // Each setText fires that box's watcher, which writes the same text back into the matching
        // item; a size outside 1 to 3, including an empty list, leaves the boxes as they are.
        int size = lines.size();
        switch (size) {
            case 1:
                mTag01.setText(lines.get(0).getText());
                break;
            case 2:
                mTag01.setText(lines.get(0).getText());
                mTag02.setText(lines.get(1).getText());
                mTagRoot02.setVisibility(VISIBLE);
                break;
            case 3:
                mTag01.setText(lines.get(0).getText());
                mTag02.setText(lines.get(1).getText());
                mTag03.setText(lines.get(2).getText());
                mTagRoot02.setVisibility(VISIBLE);
                mTagRoot03.setVisibility(VISIBLE);
                // With three items shown the add button is hidden, matching the three-box limit.
                mAddTag.setVisibility(GONE);
                break;
        }
    }

    /**
     * 显示角色的标签
     */
    public void setTagData(int mode, List<RoleTag> tags) {
        this.mode = mode;
        // Like setAttacheData, stores the caller's list and fills the boxes by its size, but sets
        // the 4-character filters first, so loaded names longer than 4 are cut when shown.
        this.tagList = tags;

        mTagName.setText("角色标签（最多4字）");
        mTag01.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        mTag02.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
        mTag03.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });

        mTag01.setHint("输入角色标签...");
        mTag02.setHint("输入角色标签...");
        mTag03.setHint("输入角色标签...");

        int size = tags.size();
        switch (size) {
            case 1:
                mTag01.setText(tags.get(0).getName());
                break;
            case 2:
                mTag01.setText(tags.get(0).getName());
                mTag02.setText(tags.get(1).getName());
                mTagRoot02.setVisibility(VISIBLE);
                break;
            case 3:
                mTag01.setText(tags.get(0).getName());
                mTag02.setText(tags.get(1).getName());
                mTag03.setText(tags.get(2).getName());
                mTagRoot02.setVisibility(VISIBLE);
                mTagRoot03.setVisibility(VISIBLE);
                mAddTag.setVisibility(GONE);
                break;
        }
    }


    /**
     * 在index索引位置插入一条内容
     *
     * @param index 索引位置 0表示第一个文本框 1表示第二个文本框 2表示第三个文本框
     * @param mode 1：角色标签模式 其他：配音台词模式
     */
    private void addEntry(int index, int mode) {
        // Inserts at index when the list is longer than index, otherwise appends. Example: a
        // two-item list with index 1 gets the new item between the two, while a one-item list with
        // index 1 gets it at the end.
        if (mode == 1) {
            // Each new tag gets a random palette colour, with 0L and empty strings for the other
            // arguments.
            RoleTag tag = new RoleTag(getRandomColor(), 0L, "", "");
            if (tagList.size() > index) {
                tagList.add(index, tag);
            } else {
                tagList.add(tag);
            }
        } else {
            RoleAttache line = new RoleAttache("", 0L, "", 0);
            if (attacheList.size() > index) {
                attacheList.add(index, line);
            } else {
                attacheList.add(line);
            }
        }
    }
}
