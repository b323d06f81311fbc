/*
 * Binds the mentor-relationship screen's views with ButterKnife and fills them from the Box handed
 * over by the activity. The constructor picks which PersonInfo to show, then bindAvatarView draws
 * the avatar strip and updateRelationViews draws the person card, four task rows and the status
 * button. Click handlers either start other activities or pass uids to the fragment to kick,
 * graduate or pin an apprentice. setIndicatorPosition replaces personInfo and redraws, so
 * personInfo, isMaster and mentorDetail are the state every fill method reads.
 */
package com.brisavex.loveparty.ui.relation.proxy;

import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.model.MentorDetailEntity;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.crazy.artist.ui.ArtistEntryActivity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R2;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.loveparty.dialog.AwardDialog;
import com.brisavex.loveparty.netimpl.MentorApi;
import com.brisavex.loveparty.ui.relation.RecommendApprenticeActivity;
import com.brisavex.loveparty.ui.relation.RelationShipActivity;
import com.brisavex.loveparty.ui.relation.RelationShipFragment;
import com.brisavex.loveparty.view.LvView;
import com.brisavex.loveparty.view.RCRelativeLayout;
import com.brisavex.loveparty.view.RelationAvatarView;
import com.brisavex.party.ui.v3.MasterPartyListActivity;
import com.brisavex.party.view.dynamic.player.GiftPlayerView;
import com.brisavex.party.view.dynamic.player.type.UnMaskType;
import com.brisavex.sound.wave.ui.SoundWaveHomeActivity;
import com.brisavex.user.PersonInfoActivity;

import com.brisavex.base.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 师徒关系页面的视图绑定与交互
 */
public class RelationProxy {

	/**
	 * These fields are injected by ButterKnife.bind in the constructor and stay null when the
	 * constructor returns before that call.
	 */
	@BindView(R2.id.status_root)
	RCRelativeLayout mStatusRoot;
	@BindView(R2.id.avatar_view)
	RelationAvatarView relationAvatarView;
	@BindView(R2.id.dynamic_player_view)
	GiftPlayerView dynamicPlayerView;
	@BindView(R2.id.relation_root)
	LinearLayout mRelationRoot;
	@BindView(R2.id.status_text)
	TextView mStatusTxt;
	@BindView(R2.id.status_tip)
	TextView mStatusTip;
	@BindView(R2.id.show_root)
	LinearLayout mShowRoot;
	@BindView(R2.id.iv_show)
	ImageView mShow;
	@BindView(R2.id.item_root)
	LinearLayout mItemRoot;
	@BindView(R2.id.person_info)
	LinearLayout mPersonInfo;
	@BindView(R2.id.person_title)
	TextView mPersonTitle;
	@BindView(R2.id.iv_avater)
	ImageView mAvatar;
	@BindView(R2.id.iv_gender)
	ImageView mGender;
	@BindView(R2.id.tv_nick_name)
	TextView mNickName;
	@BindView(R2.id.lv_view)
	LvView mLvView;
	@BindView(R2.id.iv_indicate)
	ImageView mIndicate;

	/**
	 * The four task rows repeat one pattern, with ids carrying no suffix or _01, _02 and _03, and
	 * fillTaskTexts fills them in that order: masque, artist, voice, story.
	 */
	@BindView(R2.id.task_award)
	TextView mTaskAward;
	@BindView(R2.id.task_name)
	TextView mTaskName;
	@BindView(R2.id.task_jinbi)
	TextView mTaskJinbi;
	@BindView(R2.id.unfinsh)
	TextView mUnfinsh;
	@BindView(R2.id.finsh)
	TextView mFinsh;
	@BindView(R2.id.task_card)
	TextView mTaskCard;

	@BindView(R2.id.task_award_01)
	TextView mTaskAward01;
	@BindView(R2.id.task_name_01)
	TextView mTaskName01;
	@BindView(R2.id.task_jinbi_01)
	TextView mTaskJinbi01;
	@BindView(R2.id.unfinsh_01)
	TextView mUnfinsh01;
	@BindView(R2.id.finsh_01)
	TextView mFinsh01;
	@BindView(R2.id.task_card_01)
	TextView mTaskCard01;

	@BindView(R2.id.task_award_02)
	TextView mTaskAward02;
	@BindView(R2.id.task_name_02)
	TextView mTaskName02;
	@BindView(R2.id.task_jinbi_02)
	TextView mTaskJinbi02;
	@BindView(R2.id.unfinsh_02)
	TextView mUnfinsh02;
	@BindView(R2.id.finsh_02)
	TextView mFinsh02;
	@BindView(R2.id.task_card_02)
	TextView mTaskCard02;

	@BindView(R2.id.task_award_03)
	TextView mTaskAward03;
	@BindView(R2.id.task_name_03)
	TextView mTaskName03;
	@BindView(R2.id.task_jinbi_03)
	TextView mTaskJinbi03;
	@BindView(R2.id.unfinsh_03)
	TextView mUnfinsh03;
	@BindView(R2.id.finsh_03)
	TextView mFinsh03;
	@BindView(R2.id.task_card_03)
	TextView mTaskCard03;
	/**
	 * This recommend-apprentice entry is only ever made visible in this class, never hidden again.
	 */
	@BindView(R2.id.item_root2)
	LinearLayout mItemRoot2;

	private RelationShipActivity.Box box;
	private boolean isMaster;
	/**
	 * The member whose card and tasks are drawn. It is set in the constructor only on the viewer's
	 * own page, and is replaced later by setIndicatorPosition.
	 */
	private MentorDetailEntity.PersonInfo personInfo;


	/**
	 * Resolved once in the constructor and used as the status button backgrounds: colorEnabled for
	 * the master, colorActive for the apprentice, colorDisabled for both.
	 */
	private int colorActive;
	private int colorEnabled;
	private int colorDisabled;

	private RelationShipActivity activity;
	private RelationShipFragment fragment;
	private MentorDetailEntity mentorDetail;
	private List<MentorDetailEntity.PersonInfo> personInfos = new ArrayList<>();
	private List<Integer> positionInfos = new ArrayList<>();



	/**
	 * Order matters here: box, isMaster, mentorDetail and personInfo must be set before bind and
	 * the update calls, because those read them. A null box or detail returns before any view is
	 * bound.
	 */
	public RelationProxy(RelationShipFragment fragment, RelationShipActivity activity, RelationShipActivity.Box box) {
		if (box == null) {
			return;
		}
		this.fragment = fragment;
		this.activity = activity;
		this.box = box;
		isMaster = box.isMaster;
		mentorDetail = box.mentorDetailEntity;
		if (mentorDetail == null) {
			return;
		}

		// On someone else's page personInfo stays null here, so the card and tasks are hidden
		// until setIndicatorPosition supplies one.
		if (isSelf()) {
			if (isMaster) {
				personInfo = mentorDetail.getTopInfo();
			} else {
				personInfo = mentorDetail.getMineInfo();
			}
		}
		colorActive = ResourceHelper.getInstance().getColor(2131099742);
		colorEnabled = ResourceHelper.getInstance().getColor(2131099837);
		colorDisabled = ResourceHelper.getInstance().getColor(2131099720);
		// Views are looked up in the activity's layout, not the fragment's.
		ButterKnife.bind(this, activity);
		bindAvatarView();
		updateRelationViews();
	}

	/**
	 * Three cases decide visibility: own page as master, own page as apprentice, and another
	 * user's page (hidden). Inside the master branch the uid test agrees with isSelf, so the card
	 * hides only when personInfo is null.
	 */
	private void updateRelationViews() {
		if (isSelf()) {
			if (isMaster) {
				if (personInfo == null || box.uid != UserConfig.getInstance().getUid()) {
					mRelationRoot.setVisibility(View.GONE);
					mItemRoot.setVisibility(View.GONE);
				} else {
					fillPersonInfo();
					fillTaskTexts();
					updateStatusButton();
					mRelationRoot.setVisibility(View.VISIBLE);
					mItemRoot.setVisibility(View.VISIBLE);
					// After drawing, the host activity is asked to check task results for the uid
					// of mentorDetail.
					fragment.getAppActivity().checkRelationTaskResultForMaster(mentorDetail.getUid());
				}
				//如果没有徒弟，显示推荐徒弟入口
				if (box.uid == UserConfig.getInstance().getUid() && mentorDetail != null && mentorDetail.getUndergraduates() != null) {
					if (mentorDetail.getUndergraduates().size() == 0) {
						mItemRoot2.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// No null check is needed here, because fillPersonInfo returns early and
				// fillTaskTexts hides the card counts when personInfo is null.
				fillPersonInfo();
				fillTaskTexts();
				updateStatusButton();
				mRelationRoot.setVisibility(View.VISIBLE);
				mItemRoot.setVisibility(View.VISIBLE);
				fragment.getAppActivity().checkRelationTaskResultForMaster(mentorDetail.getUid());
			}
		} else {
			mRelationRoot.setVisibility(View.GONE);
			mItemRoot.setVisibility(View.GONE);
		}
	}

	private void bindAvatarView() {
		if (box == null) return;
		relationAvatarView.bind(activity, box, this);
	}

	private void updateStatusButton() {
		if (personInfo != null) {
			isJoinExpired(personInfo.getJoinTime());
		}

		// Labels and requirement tips depend on the role; each tip is hidden once the button
		// becomes clickable.
		mStatusTxt.setText(isMaster ? "逐出师门" : "出师");
		mStatusTip.setText(isMaster ? "未满48小时不能逐出师门" : "要求:等级达到20级别,并且完成所有任务");
		// 师父、出师条件不同
		if (isMaster) {
			// A master can kick only after 48 hours have passed since joinTime, measured against
			// server time; see isJoinExpired.
			if (isJoinExpired(personInfo.getJoinTime())) {
				mStatusRoot.setClickable(true);
				mStatusRoot.setBackgroundColor(colorEnabled);
				mStatusTip.setVisibility(View.GONE);
			} else {
				mStatusRoot.setClickable(false);
				mStatusRoot.setBackgroundColor(colorDisabled);
				mStatusTip.setVisibility(View.VISIBLE);
			}
		} else {
			// The apprentice's button enables only when canFinishAll passes; statusClick checks it
			// again on click.
			if (canFinishAll()) {
				mStatusRoot.setBackgroundColor(colorActive);
				mStatusRoot.setClickable(true);
				mStatusTip.setVisibility(View.GONE);
			} else {
				mStatusRoot.setBackgroundColor(colorDisabled);
				mStatusRoot.setClickable(false);
				mStatusTip.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Coin amounts come from AppSettings and card counts from personInfo. A card label shows only
	 * for a count above 0, and finish states are drawn only when personInfo exists.
	 */
	private void fillTaskTexts() {
		//任务说明
		mTaskName.setText("参加一次假面舞会");
		mTaskAward.setText(isMaster ? "徒弟完成，你获得" : "完成任务，你获得");
		mTaskJinbi.setText(AppSettings.getInstance().getMasqueCoin() + "");
		if (personInfo != null) {
			mTaskCard.setText(personInfo.getMasqueWinCard() + "");
			mTaskCard.setVisibility(personInfo.getMasqueWinCard() > 0 ? View.VISIBLE : View.GONE);
		} else {
			mTaskCard.setVisibility(View.GONE);
		}

		mTaskName01.setText("玩一局涂鸦拍卖");
		mTaskAward01.setText(isMaster ? "徒弟完成，你获得" : "完成任务，你获得");
		mTaskJinbi01.setText(AppSettings.getInstance().getArtistCoin() + "");
		if (personInfo != null) {
			mTaskCard01.setText(personInfo.getArtistWinCard() + "");
			mTaskCard01.setVisibility(personInfo.getArtistWinCard() > 0 ? View.VISIBLE : View.GONE);
		} else {
			mTaskCard01.setVisibility(View.GONE);
		}

		mTaskName02.setText("创建一次音波星球房间");
		mTaskAward02.setText(isMaster ? "徒弟完成，你获得" : "完成任务，你获得");
		mTaskJinbi02.setText(AppSettings.getInstance().getVoiceCoin() + "");
		if (personInfo != null) {
			mTaskCard02.setText(personInfo.getVoiceWinCard() + "");
			mTaskCard02.setVisibility(personInfo.getVoiceWinCard() > 0 ? View.VISIBLE : View.GONE);
		} else {
			mTaskCard02.setVisibility(View.GONE);
		}

		mTaskName03.setText("在故事与酒里面发布一条内容");
		// The condition is inverted compared with the other rows, but it yields the same text for
		// each role.
		mTaskAward03.setText(!isMaster ? "完成任务，你获得" : "徒弟完成，你获得");
		mTaskJinbi03.setText(AppSettings.getInstance().getStoryCoin() + "");
		if (personInfo != null) {
			mTaskCard03.setText(personInfo.getStoryWinCard() + "");
			mTaskCard03.setVisibility(personInfo.getStoryWinCard() > 0 ? View.VISIBLE : View.GONE);
		} else {
			mTaskCard03.setVisibility(View.GONE);
		}

		if (personInfo != null) {
			//完成状态
			updateFinishText(personInfo.getFinishMasque(), mFinsh, mUnfinsh);
			updateFinishText(personInfo.getFinishArtist(), mFinsh01, mUnfinsh01);
			updateFinishText(personInfo.getFinishVoice(), mFinsh02, mUnfinsh02);
			updateFinishText(personInfo.getFinishStory(), mFinsh03, mUnfinsh03);
		}
	}

	/**
	 * Card and title visibility are set before the null check, so they switch with the role even
	 * when there is no member to draw.
	 */
	private void fillPersonInfo() {
		mPersonInfo.setVisibility(isMaster ? View.VISIBLE : View.GONE);
		mPersonTitle.setVisibility(isMaster ? View.GONE : View.VISIBLE);

		if (personInfo == null) {
			return;
		}
		// The photo loads with a placeholder and a 150-pixel override size into the avatar.
		ImageRequest<Drawable> builder = activity.getGlideRequests()
				.load(personInfo.getMember().getPhoto());
		builder.placeholder(2131624068);
		builder.override(150);
		builder.into(mAvatar);

		mNickName.setText(personInfo.getMember().getNickName());
		mGender.setBackgroundResource(2131232044);
		// The gender icon's selected state is true for male members.
		mGender.setSelected(personInfo.getMember().isMale());

		mGender.setVisibility(View.VISIBLE);
		mLvView.setLv(personInfo.getMember().getLv2());
		mLvView.setVisibility(View.VISIBLE);

		// Selected means the member is already pinned, which makes showApprentice ignore clicks.
		mShow.setSelected(personInfo.isTopFlag());
		if (box.isMaster) {
			mShowRoot.setVisibility(View.VISIBLE);
		} else {
			mShowRoot.setVisibility(View.GONE);
		}

	}

	private boolean isSelf() {
		return box.uid == UserConfig.getInstance().getUid();
	}


	/**
	 * Confirming passes the shown member's uid to the fragment to remove them.
	 */
	private void showKickConfirm() {
		new ConfirmDialog(activity, "逐出师门\r\n48小时内不能收徒", new ConfirmDialog.ConfirmListener() {

			@Override
			public void onOkClick() {
				fragment.notifyApprenticeRemoved(personInfo.getUid());
			}

		}).show();
	}

	/**
	 * Masters log the kick event and then confirm. Apprentices log a family or choice event
	 * depending on getFamily, then a total-count event, then ask the fragment to remove the uid of
	 * mentorDetail's user.
	 */
	@OnClick(R2.id.status_root)
	void statusClick() {
		if (isMaster) {
			if (personInfo == null) return;
			DataEvent.RELATION_MASTER_FILE_KICK.mark();
			showKickConfirm();
			return;
		}

		if (canFinishAll()) {
			// 点击出师
			if (mentorDetail != null && mentorDetail.getFamily() != null) {
				DataEvent.RELATION_FAMILY_FINISH.mark();
			} else {
				DataEvent.RELATION_CHOICE_FINISH.mark();
			}
			DataEvent.RELATION_FINISH_ALL_NUM.mark();
			if (mentorDetail != null && mentorDetail.getUser() != null) {
				fragment.removeApprentice(mentorDetail.getUser().getUid());
			}
			return;
		}
	}

	@OnClick(R2.id.show_root)
	void showApprentice() {
		// Nothing happens without a member or when the member is already pinned; markShowSelected
		// later sets the pinned state.
		if (personInfo == null || mShow.isSelected()) return;
		fragment.setApprentice(personInfo.getUid(), personInfo);
	}

	@OnClick(R2.id.artist_click)
	void aritistClick() {
		// These entries start activities only for apprentices.
		if (!isMaster)
			ArtistEntryActivity.start(activity);
	}

	@OnClick(R2.id.master_click)
	void masterClick() {
		if (!isMaster)
			MasterPartyListActivity.start(activity);
	}

	@OnClick(R2.id.sound_click)
	void soundClick() {
		if (!isMaster)
			SoundWaveHomeActivity.start(activity);
	}

	@OnClick(R2.id.item_root2)
	void getMentor() {
		RecommendApprenticeActivity.start(activity);
	}

	@OnClick(R2.id.iv_avater)
	void avatarClick() {
		DataEvent.RELATION_OPEN_IM.mark();
		// Opens the profile of the member currently shown.
		PersonInfoActivity.launcher.start(activity, personInfo.getUid());
	}

	/**
	 * A finished task shows 已完成 in tvFinish. An unfinished one shows 未完成 in tvFinish for masters,
	 * or swaps in tvNoFinish for apprentices. Nothing changes without an activity.
	 */
	private void updateFinishText(boolean finished, TextView tvFinish, TextView tvNoFinish) {
		if (activity == null) return;
		if (finished) {
			tvFinish.setSelected(true);
			tvFinish.setText("已完成");
			tvFinish.setTextColor(activity.getResources().getColor(2131099742));
			tvFinish.setVisibility(View.VISIBLE);
			tvNoFinish.setVisibility(View.GONE);
		} else {
			if (isMaster) {
				tvFinish.setSelected(false);
				tvFinish.setText("未完成");
				tvFinish.setTextColor(activity.getResources().getColor(2131099848));
				tvFinish.setVisibility(View.VISIBLE);
			} else {
				tvFinish.setVisibility(View.GONE);
				tvNoFinish.setVisibility(View.VISIBLE);
			}

		}
	}

	/**
	 * 解绑师徒动画
	 */
	public void playUnmaskAnimation() {
		// Returns when either side is missing; the shown member goes left and mentorDetail's user
		// goes right.
		if (personInfo == null || mentorDetail.getUser() == null) return;

		dynamicPlayerView.setHost(activity);
		UnMaskType.Box box = new UnMaskType.Box();
		box.accidLeft = "1";
		box.accidRight = "2";
		box.leftInfo = personInfo.getMember();
		box.rightInfo = mentorDetail.getUser();
		dynamicPlayerView.showCompleteParty(box);

		// When the apprentice's award dialog is dismissed, the activity result is set to 2050.
		fragment.getAppActivity().registerRelationTaskResultForApprentice(new AwardDialog.DismissListener() {
			@Override
			public void onDismiss() {
				activity.setResult(2050);
			}
		});

	}

	/**
	 * 标记为已置顶并刷新头像
	 */
	public void markShowSelected() {
		mShow.setSelected(true);
		// Rebinds the avatar strip so it reflects the new pin.
		bindAvatarView();
	}

	/**
	 * Requires the logged-in user's lv2 to be 20 or more and the shown member to have finished
	 * everything. For example, lv2 19 gives false, and missing user info gives false.
	 */
	public boolean canFinishAll() {
		if (UserConfig.getInstance().getUserInfo() == null) return false;
		return UserConfig.getInstance().getUserInfo().getLv2() >= 20
				&& personInfo != null
				&& personInfo.isAllFinish();
	}

	/**
	 * 48 hours is 172,800,000 ms, which fits in an int. With server time 200,000,000 and join
	 * 20,000,000 the gap is 180,000,000, so the result is true. A server time of 0 or less gives
	 * false.
	 */
	public boolean isJoinExpired(long joinTime) {
		long time = MentorApi.getInstance().serverTime;
		return time > 0 && (time  - joinTime) > 48 * 60 * 60 * 1000;
	}

	public void setIndicatorPosition(MentorDetailEntity.PersonInfo info, int position) {
		if (info == null) return;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()    //获取宽度
				.getMetrics(dm);
		int mMaxDistance = dm.widthPixels; //宽度
		LinearLayout.LayoutParams indicateParams = (LinearLayout.LayoutParams) mIndicate.getLayoutParams();
		// Positions 0 to 4 place the indicator at 1/10, 1/5, 1/2, 4/5 and 9/10 of the screen
		// width. At 1080 pixels, position 0 gives 108 and then 88 after the subtraction. Other
		// positions keep the previous margin before the 20 is subtracted.
		switch (position) {
			case 0:
				indicateParams.leftMargin = mMaxDistance / 10;
				break;
			case 1:
				indicateParams.leftMargin = mMaxDistance / 5;
				break;
			case 2:
				indicateParams.leftMargin = mMaxDistance / 2;
				break;
			case 3:
				indicateParams.leftMargin = mMaxDistance * 4 / 5;
				break;
			case 4:
				indicateParams.leftMargin = mMaxDistance * 9 / 10;
				break;
			default:
				break;
		}
		indicateParams.leftMargin = indicateParams.leftMargin - 20;
		mIndicate.setLayoutParams(indicateParams);
		// Switches the shown member and redraws everything for them.
		personInfo = info;
		updateRelationViews();
	}

}
