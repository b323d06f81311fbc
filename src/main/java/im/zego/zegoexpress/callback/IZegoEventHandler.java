package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoAudioVADStableStateMonitorType;
import im.zego.zegoexpress.constants.ZegoAudioVADType;
import im.zego.zegoexpress.constants.ZegoEngineState;
import im.zego.zegoexpress.constants.ZegoNetworkMode;
import im.zego.zegoexpress.constants.ZegoNetworkSpeedTestType;
import im.zego.zegoexpress.constants.ZegoPlayerMediaEvent;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoPerformanceStatus;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo;
import im.zego.zegoexpress.entity.ZegoSoundLevelInfo;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoStreamRelayCDNInfo;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * All callbacks default to no-ops, so a subclass that skips an event loses it without any error.
 * Two pairs of overloads exist: onRoomStreamUpdate with and without extendedData, and
 * onNetworkQuality with int levels or ZegoStreamQualityLevel values. Overriding only one member of
 * a pair leaves the other as a no-op. Because the shown code calls neither overload, a handler
 * that must react in either case should override both members of each pair.
 */
public abstract class IZegoEventHandler {
    /**
     * 引擎状态通知
     *
     * @param state 引擎状态，具体见 {@link ZegoEngineState}
     */
    public void onEngineStateUpdate(ZegoEngineState state) {
    }

    /**
     * 房间状态通知
     *
     * @param roomID       房间号
     * @param state        房间状态，具体见 {@link ZegoRoomState}
     * @param errorCode    错误码
     * @param extendedData 扩展信息
     */
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
    }

    /**
     * 登录/重连的 Token 即将过期的提示
     *
     * @param roomID           房间号
     * @param remainTimeSecond Token 剩余有效时长
     */
    public void onRoomTokenWillExpire(String roomID, int remainTimeSecond) {
    }

    /**
     * 房间人数更新通知
     *
     * @param roomID 房间号
     * @param count  房间人数
     */
    public void onRoomOnlineUserCountUpdate(String roomID, int count) {
    }

    /**
     * 房间用户变更通知
     *
     * @param roomID   房间号
     * @param updateType   更新类型
     * @param userList 用户变更列表。用户增加/用户减少
     */
    public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
    }

    /**
     * 房间流变更通知
     *
     * @param roomID     房间号
     * @param updateType 流更新类型
     * @param streamList 流变更列表。流新增/流删除
     */
    @Deprecated
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
    }

    /**
     * 房间流变更通知。房间内流新增或删除时，SDK 会通过该函数回调 SDK 内的流列表变更情况
     *
     * @param roomID     房间号
     * @param updateType 流更新类型
     * @param streamList 流变更列表。流新增/流删除
     * @param extendedData 扩展数据
     */
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
    }

    /**
     * 房间内合流转推 CDN 状态更新通知。当合流转推 CDN 状态更新时，SDK 会通过该函数回调 CDN 更新信息
     *
     * @param taskID         合流任务 ID
     * @param infoList CDN 信息
     */
    public void onMixerRelayCDNStateUpdate(String taskID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {
    }

    /**
     * 自定义信令通知
     *
     * @param roomID   房间号
     * @param fromUser 发出信令的用户 {@link ZegoUser}
     * @param command  自定义内容
     */
    public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
    }


    /**
     * 房间额外信息通知
     *
     * @param roomID            房间号
     * @param roomExtraInfoList 房间额外信息列表
     */
    public void onRoomExtraInfoUpdate(String roomID, ArrayList<ZegoRoomExtraInfo> roomExtraInfoList) {
    }

    /**
     * 房间流额外信息更新通知
     *
     * @param roomID     房间号
     * @param streamList 流列表
     */
    public void onRoomStreamExtraInfoUpdate(String roomID, ArrayList<ZegoStream> streamList) {
    }

    /**
     * 本地设备异常通知
     * 通知异常的采集设备和异常类型
     *
     * @param errorCode  error code
     * @param deviceName Indicate which device has an exception
     */
    public void onDeviceError(int errorCode, String deviceName) {
    }

    /**
     * 向特定流推流通道的视频编码类型改变回调
     *
     * @param preVideoCodecID 上一个视频编码格式
     * @param curVideoCodecID 当前视频编码格式
     * @param channel           推流通道
     */
    public void onPublisherVideoEncoderChanged(ZegoVideoCodecID preVideoCodecID, ZegoVideoCodecID curVideoCodecID, ZegoPublishChannel channel) {
    }

    /**
     * 推流状态更新通知
     *
     * @param streamID 发生推流状态变化的流 ID
     * @param state    推流状态，参看 {@link ZegoPublisherState}
     * @param errorCode    错误码
     * @param extendedData 扩展信息
     */
    public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
    }

    /**
     * 推流质量回调
     *
     * @param streamID 推流流 ID
     * @param quality  推流质量
     */
    public void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
    }

    /**
     * 第一帧音频采集回调
     */
    public void onPublisherCapturedAudioFirstFrame() {
    }

    /**
     * 第一帧视频采集回调
     */
    public void onPublisherCapturedVideoFirstFrame(ZegoPublishChannel channel) {
    }

    /**
     * Renderer first rendered video callback
     * <p>
     * Observe the video rendering status of the publisher through this callback.
     */
    public void onPublisherRenderVideoFirstFrame(ZegoPublishChannel channel) {
    }

    /**
     * Publisher video size change callback
     *
     * @param width the width of the video size change
     * @param height the height of the video size change
     * @param channel publish channel
     */
    public void onPublisherVideoSizeChanged(int width, int height, ZegoPublishChannel channel) {
    }

    /**
     * 转推 CDN 状态更新回调
     *
     * @param streamID 发生转推状态变化的流 ID
     * @param infoList CDN 转推信息
     */
    public void onPublisherRelayCDNStateUpdate(String streamID, ArrayList<ZegoStreamRelayCDNInfo> infoList) {
    }

    /**
     * 拉流质量回调
     *
     * @param streamID 拉流流 ID
     * @param quality  拉流质量
     */
    public void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
    }

    /**
     * 拉流状态回调
     *
     * @param streamID 拉流流 ID
     * @param state    拉流状态，参看：{@link ZegoPlayerState}
     * @param errorCode   错误码
     * @param extendedData 扩展信息
     */
    public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
    }

    /**
     * 拉流视频尺寸变化通知
     *
     * @param streamID 拉流流 ID
     * @param width    视频宽
     * @param height   视频高
     */
    public void onPlayerVideoSizeChanged(String streamID, int width, int height) {
    }

    /**
     * 第一帧音频到达
     *
     * @param streamID 拉流流 ID
     */
    public void onPlayerRecvAudioFirstFrame(String streamID) {
    }

    /**
     * 第一帧视频到达
     *
     * @param streamID 拉流流 ID
     */
    public void onPlayerRecvVideoFirstFrame(String streamID) {
    }

    /**
     * 第一帧视频渲染回调
     *
     * @param streamID 拉流流 ID
     */
    public void onPlayerRenderVideoFirstFrame(String streamID) {
    }

    /**
     * 低 FPS 警告回调
     *
     * @param streamID 拉流流 ID
     * @param codecID  视频编码格式
     */
    public void onPlayerLowFpsWarning(ZegoVideoCodecID codecID, String streamID) {
    }

    /**
     * 拉流媒体事件回调通知
     *
     * @param streamID   拉流流 ID
     * @param event 媒体事件
     */
    public void onPlayerMediaEvent(String streamID, ZegoPlayerMediaEvent event) {
    }

    /**
     * 本地采集音频频谱数据回调
     *
     * @param spectrum 音频频谱数据
     */
    public void onCapturedAudioSpectrumUpdate(float[] spectrum) {
    }

    /**
     * 本地采集音浪信息回调
     *
     * @param soundLevel  本地推流音浪信息
     */
    public void onCapturedSoundLevelInfoUpdate(ZegoSoundLevelInfo soundLevel) {
    }

    /**
     * 远端流音频频谱数据回调
     *
     * @param spectrums  远端流 ID 和音频频谱信息
     */
    public void onRemoteAudioSpectrumUpdate(HashMap<String, float[]> spectrums) {
    }

    /**
     * 远端用户的音浪信息回调
     *
     * @param soundLevelInfos  远端用户的音浪信息
     */
    public void onRemoteSoundLevelInfoUpdate(HashMap<String, ZegoSoundLevelInfo> soundLevelInfos) {
    }

    /**
     * 本地推流音浪值更新回调
     *
     * @param soundLevel  本地推流音浪值
     */
    public void onCapturedSoundLevelUpdate(float soundLevel) {
    }

    /**
     * 远端推流音浪值更新回调
     *
     * @param soundLevels  流 ID 和音浪值
     */
    public void onRemoteSoundLevelUpdate(HashMap<String, Float> soundLevels) {
    }

    /**
     * Audio device status change callback
     *
     * @param audioRoute New audio endpoint device
     */
    public void onAudioRouteChange(ZegoAudioRoute audioRoute) {
    }

    /**
     * 远端流的麦克风状态更新回调
     *
     * @param streamID 麦克风状态变化的流 ID
     * @param state    远端麦克风状态，参看 {@link ZegoRemoteDeviceState}
     */
    public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {
    }

    /**
     * 远端流的摄像头状态更新回调
     *
     * @param streamID 摄像头状态变化的流 ID
     * @param state    远端摄像头状态，参看 {@link ZegoRemoteDeviceState}
     */
    public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
    }

    /**
     * 远端流的扬声器状态更新回调
     *
     * @param streamID 扬声器状态变化的流 ID
     * @param state    远端扬声器状态，参看 {@link ZegoRemoteDeviceState}
     */
    public void onRemoteSpeakerStateUpdate(String streamID, ZegoRemoteDeviceState state) {
    }

    /**
     * 网络质量回调
     *
     * @param userID          用户 ID
     * @param upstreamQuality   上行网络质量
     * @param downstreamQuality 下行网络质量
     * @deprecated 参数类型已变更，请使用 {@link #onNetworkQuality(String, ZegoStreamQualityLevel, ZegoStreamQualityLevel)}
     */
    @Deprecated
    public void onNetworkQuality(String userID, int upstreamQuality, int downstreamQuality) {
    }

    /**
     * 网络质量回调
     *
     * @param userID          用户 ID
     * @param upstreamLevel   上行网络质量
     * @param downstreamLevel 下行网络质量
     */
    public void onNetworkQuality(String userID, ZegoStreamQualityLevel upstreamLevel, ZegoStreamQualityLevel downstreamLevel) {
    }

    /**
     * 音频的 VAD 状态通知
     *
     * @param monitorType  检测源
     * @param vadType      当前 VAD 类型
     */
    public void onAudioVADStateUpdate(ZegoAudioVADStableStateMonitorType monitorType, ZegoAudioVADType vadType) {
    }

    /**
     * 网络测速出错回调
     *
     * @param errorCode error code
     * @param type      Speed measurement type, uplink or downlink
     */
    public void onNetworkSpeedTestError(int errorCode, ZegoNetworkSpeedTestType type) {
    }

    /**
     * 网络测速质量回调
     *
     * @param quality network quality statistics
     * @param type    Speed measurement type, uplink or downlink
     */
    public void onNetworkSpeedTestQualityUpdate(ZegoNetworkSpeedTestQuality quality, ZegoNetworkSpeedTestType type) {
    }

    /**
     * 接收到广播消息
     *
     * @param roomID      房间号
     * @param messageList 广播消息信息列表 {@link ZegoBroadcastMessageInfo}
     */
    public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {
    }

    /**
     * 接收到弹幕消息
     *
     * @param roomID      房间号
     * @param messageList 弹幕消息信息 {@link ZegoBarrageMessageInfo}
     */
    public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {
    }

    /**
     * 媒体次要信息回调，比如 H.264 SEI。
     *
     * @param streamID 流ID
     * @param data     次要信息内容
     */
    public void onPlayerRecvSEI(String streamID, byte[] data) {
    }

    /**
     * 系统性能状态回调
     *
     * @param percent 性能状态
     */
    public void onPerformanceStatusUpdate(ZegoPerformanceStatus percent) {
    }

    /**
     * 本地网络时间同步成功通知
     */
    public void onNetworkTimeSynchronized() {
    }

    /**
     * 混流中各路音浪大小回调
     *
     * @param soundLevels 混流中各路流的音浪大小
     */
    public void onMixerSoundLevelUpdate(HashMap<Integer, Float> soundLevels) {
    }

    /**
     * 自动混流中各路音浪大小回调
     *
     * @param soundLevels 混流中各路流的音浪大小
     */
    public void onAutoMixerSoundLevelUpdate(HashMap<String, Float> soundLevels) {
    }

    /**
     * 调试错误回调
     *
     * @param errorCode 调试错误码
     * @param funcName 函数名
     * @param info 相关信息
     */
    public void onDebugError(int errorCode, String funcName, String info) {
    }

    /**
     * 试验性 API 回调
     *
     * @param content 回调内容
     */
    public void onRecvExperimentalAPI(String content) {
    }

    /**
     * 当前的网络模式的变更
     *
     * @param currentMode 当前网络模式
     */
    public void onNetworkModeChanged(ZegoNetworkMode currentMode) {
    }
}
