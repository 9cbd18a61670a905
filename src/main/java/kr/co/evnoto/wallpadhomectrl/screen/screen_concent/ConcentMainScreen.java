/*
 * Shows one box for each multi-switch room that reports outlets, and switches those outlets for
 * one room or for all rooms at once. The constructor loads data (MultiSwitchAPI in mode 0,
 * built-in sample rooms in mode 1) and builds mConDeviceTable, which maps box slots to device
 * indexes. It then creates the boxes, draws them, and only after that registers for change
 * broadcasts. In mode 0 a touch sends commands, and the screen redraws when a broadcast arrives
 * and Device_Update succeeds; in mode 1 a touch edits mData and redraws at once. Sample data goes
 * to and from the room popup as a ";"-separated string.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.MultiSwitchAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * 콘센트 메인 화면 (1051, ID.concentMain, BASE 30000). One box for each multi-switch room that has
 * outlets, plus the batch zone (All-On / All-Off). Mode 0 works through MultiSwitchAPI and its
 * BR_CONCENT(30000) broadcast; mode 1 on sample data. A room name opens popup 31000
 * (ConcentPopupScreen). View ids: 30200+slot room toggle, 30210+slot room name, 30220/30221 All-On/Off.
 * ConcentHdcNEachMainScreen is this screen without the batch zone (see the package-private constructor).
 */
public class ConcentMainScreen extends WpadScreen {
    /**
     * Chosen in the constructor, so the log lines of the HDC variant can be told apart.
     */
    private final String TAG;
    private final boolean DEBUG_LOG_ON = true;

    private WpadImageView Background = null;
    private WpadImageView MentImg = null;
    private RoomView[] roomView = null;
    private WpadImageView AllOnBtn = null;
    private WpadImageView AllOffBtn = null;

    /**
     * The constructor turns any value other than 0 or 1 into 0.
     */
    private int OPERATION_MODE = -1;	// 0 : Nomal , 1 : Business Sample
    private String[] mRoomNameList = null;
    private MultiSwitchAPI.Data mData = null;
    /** Rooms with outlets; MainActivity puts it into the manual's "ConcentInfo". */
    public int mConDeviceCount = 0;
    /**
     * Built by Util_MakeConcentDeviceTable: with outlet counts 2, 0, 1, 2 for devices 0 to 3 it
     * becomes {0, 2, 3} and mConDeviceCount becomes 3; it is null when no device has outlets.
     */
    private int[] mConDeviceTable = null;	// slot -> device index

    /** Box positions by box count (row) and slot (column), as in ConcentEnergyMeterScreen. */
    private int[][][] mPos = new int[][][] {
            { {381,315}, { 0,  0}, {  0,  0}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {272,315}, {490,315}, {  0,  0}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {163,315}, {381,315}, {599,315}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {272,168}, {490,168}, {272,462}, {490,462}, {  0,  0}, {  0,  0} },
            { {163,168}, {381,168}, {599,168}, {272,462}, {490,462}, {  0,  0} },
            { {163,168}, {381,168}, {599,168}, {163,462}, {381,462}, {599,462} }
    };

    private MultiSwitchAPI multiSwitchAPI = null;
    /** HDC 각방 (ConcentHdcNEachMainScreen): no batch zone, popup 32000 and the cut-off broadcast. */
    private final boolean mHdc;
    /**
     * Passed to StartPopup, and also the only SCREEN value that onPopupResult accepts.
     */
    private final int mPopupId;
    /**
     * Registered with the API and with the screen's filter; onBrReceive reacts only to this
     * action.
     */
    private final String mBrAction;

    public ConcentMainScreen(Context context, RelativeLayout layout, WallPadAPI wallPadAPI, int operationMode, String[] roomNameList) {
        this(context, layout, wallPadAPI, operationMode, roomNameList, false);
    }

    /** hdc true: the names are the light list without 거실 (device i is entry i+1), padded to the device
     *  count; the table is moved 150 to the right, there is no batch zone, and the room popup is 32000. */
    ConcentMainScreen(Context context, RelativeLayout layout, WallPadAPI wallPadAPI, int operationMode, String[] roomNameList, boolean hdc) {
        super(context, layout);
        TAG = hdc ? "ConcentHdcNEachMainScreen" : "ConcentMainScreen";
        mHdc = hdc;
        mPopupId = hdc ? 32000 : 31000;
        mBrAction = hdc ? "kr.co.evnoto.wallpadhomectrl.BR__CUTOFFCONCENT(30000)" : "kr.co.evnoto.wallpadhomectrl.BR_CONCENT(30000)";
        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[Create] - Step1 : Data Create");
        OPERATION_MODE = operationMode;
        // Without hdc the list is used as given; with hdc entry 0 is dropped, so {n0, n1, n2}
        // becomes {n1, n2}, and a null list or one of length 1 or less leaves mRoomNameList null.
        if(!hdc)
            mRoomNameList = roomNameList;
        else if(roomNameList != null && roomNameList.length > 1)
            mRoomNameList = java.util.Arrays.copyOfRange(roomNameList, 1, roomNameList.length);

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        // Device_Update(false, -1) refreshes every device; if loading or the update fails, mData
        // stays null and no boxes are built.
        if(OPERATION_MODE == 0) {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            if(Device_ApiLoad(wallPadAPI) >= 0)
                Device_Update(false, (byte) -1);
        }
        else if(OPERATION_MODE == 1) {
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
            Sample_DataDefaultSetting();
        }
        else {
            DebugLogOutput("OPERATION_MODE = Other ("+OPERATION_MODE+" ... Change Mode -> MODE_NOMAL");
            OPERATION_MODE = 0;
            if(Device_ApiLoad(wallPadAPI) >= 0)
                Device_Update(false, (byte) -1);
        }

        // 방 이름이 방 갯수보다 적으면 기본 이름으로 채운다. (device i is "방"+(i+1), as 1016 names its rooms)
        if(hdc && mRoomNameList != null && mData != null && mRoomNameList.length < mData.DeviceCnt) {
            String[] list = java.util.Arrays.copyOf(mRoomNameList, mData.DeviceCnt);
            for(int i=mRoomNameList.length; i<list.length; i++) list[i] = "방"+(i+1);
            mRoomNameList = list;
        }

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 30100);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));
        MentImg = new WpadImageView(context, 0, 556, 16, R.drawable.control_concent_typo, 0, 30101);
        // In the HDC variant the caption moves 150 to the right, as the boxes do.
        ViewRegistration(layout, MentImg, Common.ImgPosion.GetX(hdc ? 362 : 212), Common.ImgPosion.GetY(725));

        DebugLogOutput("[Create] - Step4 : Button Create");
        // Without device data no boxes are built and roomView stays null, which Draw_Update checks
        // for.
        if(mData != null && mData.Device != null) {
            Util_MakeConcentDeviceTable();
            // Six boxes fit the body; the batch zone still covers every room. With no batch zone the table is moved 150 to the right.
            roomView = new RoomView[Math.min(mConDeviceCount, 6)];
            for(int i=0; i<roomView.length; i++) {
                try {
                    // The mPos row is picked by the box count. With three boxes, mPos[2] places
                    // them at x 163, 381 and 599, which are 218 apart, the box width. With two
                    // boxes, 272 and 490 sit 109 either side of the centre 381. With no rooms the
                    // array is empty and the loop never reads a row.
                    roomView[i] = new RoomView(Common.ImgPosion.GetX(mPos[roomView.length-1][i][0] + (hdc ? 150 : 0)), Common.ImgPosion.GetY(mPos[roomView.length-1][i][1]), i);
                }
                catch (RuntimeException e) {
                    LogUtil.errorLogInfo("", TAG, e);
                }
                catch (Exception e) {
                    Log.e(TAG, "[Exception Error] - [Create] roomView new : "+e.toString());
                    LogUtil.errorLogInfo("", TAG, e);
                }
            }
        }
        else
            Log.e(TAG, "[Create] no multi switch data !!!");

        if(!hdc) {
            AllOnBtn = new WpadImageView(context, 1, 230, 272, R.drawable.control_concent_btn_all_on_normal, R.drawable.control_concent_btn_all_on_pressed, 30220);
            ViewRegistration(layout, AllOnBtn, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(168));
            AllOnBtn.setTouchDelayMs(300);
            AllOffBtn = new WpadImageView(context, 1, 230, 272, R.drawable.control_concent_btn_all_off_normal, R.drawable.control_concent_btn_all_off_pressed, 30221);
            ViewRegistration(layout, AllOffBtn, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(440));
            AllOffBtn.setTouchDelayMs(300);
        }

        DebugLogOutput("[Create] - Step5 : Draw_Update");
        Draw_Update();
        // Registration comes after the first draw and only in mode 0; onClose undoes it only when
        // the API was loaded.
        if(OPERATION_MODE == 0)
            Device_BrRegistration(true);
    }

    private void DebugLogOutput(String debugString) {
        if(DEBUG_LOG_ON) Log.d(TAG, debugString);
    }

    @Override
    protected void onClose() {
        super.onClose();
        if(multiSwitchAPI != null)
            Device_BrRegistration(false);
        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    @Override
    protected void onPopupResult(Intent intent) {
        DebugLogOutput("[[[[ onPopupResult ]]]]");
        // Only the sample-mode popup returns data: "SCREEN"=31000 (32000) and "ConcentData".
        if(intent == null || intent.getIntExtra("SCREEN", -1) != mPopupId || mData == null) return;
        // A short or malformed string throws inside the parse, and the catch logs it. The screen
        // still redraws with whatever was written before the failure.
        try {
            Sample_ParseConcentData(intent.getStringExtra("ConcentData"));
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception Error] onPopupResult");
            LogUtil.errorLogInfo("", TAG, e);
        }
        Draw_Update();
    }

    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);
        String action = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = "+action);
        if(mBrAction.equals(action)) {
            // 0xf0 is the default used when STATUS is missing, and it is ignored; any other value
            // is the device index passed to Refresh.
            byte index = intent.getByteExtra("STATUS", (byte) 0xf0);
            DebugLogOutput("index : "+String.format("%02x", index));
            if(index == (byte) 0xf0) return;
            // Only the reported device is refreshed, with real set to false; the boxes are redrawn
            // only when that refresh succeeds.
            if(Device_Update(false, index) >= 0)
                Draw_Update();
        }
    }

    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        super.onTouchEvent(view, event);
        int id = view.getId();
        // The handlers below react only to the finger lifting.
        if(event.getAction() != MotionEvent.ACTION_UP) return;

        // Ids 30200 to 30207 are accepted here, although at most six boxes exist.
        if(id >= 30200 && id <= 30207) {	// 방 콘센트 On/Off
            int deviceIndex = Util_GetDeviceIndex(id - 30200);
            DebugLogOutput("onTouchEvent [CONCENT_"+(id - 30199)+"] BUTTON !!!");
            if(deviceIndex < 0) { Sound().Play(102); return; }
            // A room that is not fully on is switched fully on. With one of two outlets on,
            // Util_RoomAllOn is false, so both outlets are turned on; only a fully on room is
            // switched off.
            boolean onOff = !Util_RoomAllOn(deviceIndex);
            Util_RoomOnOff(deviceIndex, onOff);
        }
        else if(id >= 30210 && id <= 30217) {	// 방 팝업
            int deviceIndex = Util_GetDeviceIndex(id - 30210);
            DebugLogOutput("onTouchEvent [ROOM_"+(id - 30209)+"] BUTTON !!!");
            if(deviceIndex < 0) { Sound().Play(102); return; }
            Sound().Play(101);
            Intent intent = new Intent();
            intent.putExtra("ROOM_INDEX", deviceIndex);
            intent.putExtra("ROOM_NAME_ARRAY", mRoomNameList);
            intent.putExtra("CONDEVICE_COUNT", mConDeviceCount);
            intent.putExtra("CONDEVICE_TABLE", mConDeviceTable);
            // In sample mode the popup also receives the device count and the current sample
            // string; the HDC popup is not given ConcentCountArray.
            if(OPERATION_MODE == 1) {
                intent.putExtra("DeviceCnt", mData.DeviceCnt);
                if(!mHdc) {
                    byte[] concentCount = new byte[mData.DeviceCnt];
                    for(int i=0; i<mData.DeviceCnt; i++)
                        concentCount[i] = mData.Device[i].device.hOutletCnt;
                    intent.putExtra("ConcentCountArray", concentCount);
                }
                intent.putExtra("ConcentData", Sample_MakeConcentData());
            }
            ((MainActivity) getContext()).StartPopup(mPopupId, intent);
        }
        else if(id == 30220 || id == 30221) {	// 전체 On / Off
            DebugLogOutput("onTouchEvent [ALL_"+(id == 30220 ? "ON" : "OFF")+"] BUTTON !!!");
            Util_RoomOnOff(-1, id == 30220);
        }
    }

    //**********************************************************************************************
    // Draw
    //**********************************************************************************************
    private void Draw_Update() {
        if(mData == null || mData.Device == null) return;
        int allOnCount = 0, anyOnCount = 0;
        // Counts cover every room with outlets, including any beyond the six boxes, so the batch
        // buttons reflect all rooms.
        for(int i=0; i<mConDeviceCount; i++) {
            int deviceIndex = Util_GetDeviceIndex(i);
            if(deviceIndex < 0) continue;
            boolean allOn = Util_RoomAllOn(deviceIndex);
            if(allOn) allOnCount++;
            if(Util_RoomOnCount(deviceIndex) > 0) anyOnCount++;
            // Rooms without a box have been counted above and stop here.
            if(roomView == null || i >= roomView.length || roomView[i] == null) continue;
            if(allOn) roomView[i].RoomConcentBtn.setButtonRearImage();
            else      roomView[i].RoomConcentBtn.setButtonFrontImage();
            double nowPw = 0.0;
            DataClasses.MultiSwitch.Device dev = mData.Device[deviceIndex].device;
            // The box shows the sum of NowPw over the room's outlets; two outlets at 50 show
            // "100.0 W".
            for(byte o=0; o<dev.hOutletCnt; o++)
                nowPw += dev.getOutletStatus(o).NowPw;
            roomView[i].WattText.setText(String.format("%.1f", nowPw) + " W");
            // Names are indexed by device, not by slot; a device past the end of the list keeps
            // its earlier text.
            if(mRoomNameList != null && deviceIndex < mRoomNameList.length)
                roomView[i].TitleText.setText(mRoomNameList[deviceIndex]);
        }
        // Each batch button shows its disabled image when it has nothing left to do.
        if(mHdc) return;
        // With no rooms both counts are 0, so both buttons show their disabled images. With three
        // rooms all on, allOnCount 3 equals mConDeviceCount and All-On is disabled.
        if(mConDeviceCount == allOnCount) AllOnBtn.setButtonEventOffEnable(R.drawable.control_concent_btn_all_on_disabled);
        else                              AllOnBtn.setButtonEventOffDisable();
        if(anyOnCount == 0) AllOffBtn.setButtonEventOffEnable(R.drawable.control_concent_btn_all_off_disabled);
        else                AllOffBtn.setButtonEventOffDisable();
    }

    //**********************************************************************************************
    // Util
    //**********************************************************************************************
    private void Util_MakeConcentDeviceTable() {
        // Makes two passes over the devices. The first counts devices whose supported outlet count
        // (info.Support) is above zero, to size the table; the second fills the table in device
        // order. The rest of the screen reads device.hOutletCnt instead.
        int count = 0;
        for(int i=0; i<mData.DeviceCnt; i++)
            if(mData.Device[i].info.Support.hOutletCnt > 0) count++;
        mConDeviceCount = count;
        mConDeviceTable = (count > 0) ? new int[count] : null;
        count = 0;
        for(int i=0; i<mData.DeviceCnt; i++)
            if(mData.Device[i].info.Support.hOutletCnt > 0) mConDeviceTable[count++] = i;
        Log.i(TAG, "[Util_MakeConcentDeviceTable] mConDeviceCount ["+mConDeviceCount+"]");
    }

    private int Util_GetDeviceIndex(int slot) {
        // Both failure codes are negative, and every caller treats a negative result as no device.
        if(mConDeviceTable == null) return -100;
        if(mConDeviceTable.length <= slot) return -101;
        return mConDeviceTable[slot];
    }

    /** true when the room has outlets and every one of them is on. */
    private boolean Util_RoomAllOn(int deviceIndex) {
        int on = Util_RoomOnCount(deviceIndex);
        // A room with no outlets counts as not all on, because on must be above 0.
        return on > 0 && on == mData.Device[deviceIndex].device.hOutletCnt;
    }

    /** How many outlets of the room are on. */
    private int Util_RoomOnCount(int deviceIndex) {
        DataClasses.MultiSwitch.Device dev = mData.Device[deviceIndex].device;
        int on = 0;
        for(byte o=0; o<dev.hOutletCnt; o++)
            if(dev.getOutletStatus(o).Status == DataClasses.MultiSwitch.OUTLET_STATUS.On) on++;
        return on;
    }

    /** Switches every outlet of one room, or of every room with deviceIndex -1. */
    private void Util_RoomOnOff(int deviceIndex, boolean onOff) {
        if(mData == null || mData.Device == null) { Sound().Play(102); return; }
        int ret = 0;
        // With deviceIndex -1 every slot passes; otherwise only the slot that holds that device
        // does. A device missing from the table switches nothing but still plays the success tone.
        for(int i=0; i<mConDeviceCount; i++) {
            int dev = Util_GetDeviceIndex(i);
            if(deviceIndex != -1 && dev != deviceIndex) continue;
            for(byte o=0; o<mData.Device[dev].device.hOutletCnt; o++) {
                if(OPERATION_MODE == 0) {
                    // A failing outlet sets ret, but the loop carries on with the other outlets,
                    // so a single failure gives the error tone for the whole batch.
                    if(Device_SetConcentOnOff((byte) dev, o, onOff) < 0) ret = -1;
                }
                else Sample_SetConcentOnOff(dev, o, onOff);
            }
        }
        Sound().Play(ret >= 0 ? 101 : 102);
        // Mode 0 does not redraw here; the screen redraws in onBrReceive when a change broadcast
        // arrives.
        if(OPERATION_MODE == 1) Draw_Update();
    }

    //**********************************************************************************************
    // Device (MultiSwitchAPI)
    //**********************************************************************************************
    private int Device_ApiLoad(WallPadAPI wallPadAPI) {
        // Returns -2 for a null WallPadAPI, -100 when the lookup throws, -4 for a null controller,
        // and 0 once multiSwitchAPI is set; the constructor calls Device_Update only on a
        // non-negative result.
        DebugLogOutput("[Device_ApiLoad] - Start");
        if(wallPadAPI == null) {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }
        try {
            multiSwitchAPI = wallPadAPI.Get_MultiSwitchController();
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e) {
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        if(multiSwitchAPI == null) {
            Log.e(TAG, "[Device_ApiLoad] - multiSwitchAPI is null");
            return -4;
        }
        return 0;
    }

    private int Device_BrRegistration(boolean onOff) {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:"+onOff+")");
        if(multiSwitchAPI == null) return -1;
        try {
            if(onOff) multiSwitchAPI.regChangedBR(mBrAction);
            else      multiSwitchAPI.unregChangedBR(mBrAction);
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -101;
        }
        catch (Exception e) {
            Log.e(TAG, "[Device_BrRegistration] - [Exception Error] multiSwitchAPI.(un)regChangedBR");
            LogUtil.errorLogInfo("", TAG, e);
            return -101;
        }
        // The screen's filter changes only after the API call has succeeded, so a failed call
        // leaves both sides as they were.
        if(onOff) super.addBrActionFilter(mBrAction);
        else      super.removeBrActionFilter(mBrAction);
        return 0;
    }

    private int Device_Update(boolean real, byte index) {
        DebugLogOutput("[Device_Update] - Start   (real : "+real+", index:"+index+")");
        if(multiSwitchAPI == null) return -1;
        try {
            // Index -1 refreshes every device, which is also how the debug loop below treats it;
            // real is passed through unchanged.
            int ret = multiSwitchAPI.Refresh(index, real);
            if(ret < 0) {
                Log.e(TAG, "[Device_Update] Refresh("+index+", "+real+")  ret = "+ret+" / ErrorCode = "+multiSwitchAPI.ErrorCode.ErrStr());
                return -2;
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e) {
            Log.e(TAG, "[Device_Update] - [Exception Error] multiSwitchAPI.Refresh(index:"+index+", real:"+real+")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        // A result with no devices is refused with -10, and the earlier mData is kept.
        if(multiSwitchAPI.data.DeviceCnt <= 0) {
            Log.e(TAG, "[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:"+multiSwitchAPI.data.DeviceCnt+")");
            return -10;
        }
        // mData refers to the API's own data object.
        mData = multiSwitchAPI.data;
        for(byte i=0; i<mData.DeviceCnt; i++)
            if(index == -1 || index == i) DebugLogOutput(mData.Device[i].device.ToDebugString(i));
        return 0;
    }

    private int Device_SetConcentOnOff(byte index, byte concent, boolean onOff) {
        DebugLogOutput("[Device_SetConcentOnOff] - Start   (index : "+index+" / ConcentIdx : "+concent+" / OnOff : "+onOff+")");
        if(multiSwitchAPI == null) return -1;
        try {
            // Returns -1 without an API, -10 for a negative API result, -100 on an exception, and
            // 0 otherwise.
            int ret = multiSwitchAPI.SetConcentOnOff(index, concent, onOff);
            if(ret < 0) {
                Log.e(TAG, "[Device_SetConcentOnOff] - Error ("+ret+")   ErrorCode = "+multiSwitchAPI.ErrorCode.ErrStr());
                return -10;
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e) {
            Log.e(TAG, "[Device_SetConcentOnOff] - [Exception Error] multiSwitchAPI.SetConcentOnOff");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        return 0;
    }

    //**********************************************************************************************
    // Business Sample Data
    //**********************************************************************************************
    private void Sample_DataDefaultSetting() {
        // Six rooms with two outlets each; rooms 0, 3 and 5 start on.
        double[] nowPw = { 50, 0, 0, 50, 0, 500 };
        mData = new MultiSwitchAPI.Data();
        mData.DeviceCnt = 6;
        mData.Device = new DataClasses.MultiSwitch[mData.DeviceCnt];
        for(byte i=0; i<mData.DeviceCnt; i++) {
            mData.Device[i] = new DataClasses.MultiSwitch();
            mData.Device[i].setBasicInfo((byte) 1, (byte) 2);
            // Status follows the starting power, so the rooms at 50 and 500 start on; every outlet
            // gets mode Always and cut-off value 10.
            byte status = (nowPw[i] > 0) ? DataClasses.MultiSwitch.OUTLET_STATUS.On : DataClasses.MultiSwitch.OUTLET_STATUS.Off;
            for(byte o=0; o<2; o++)
                mData.Device[i].device.setOutlet(o, status, DataClasses.MultiSwitch.OUTLET_MODE.Always, nowPw[i], 10);
        }
    }

    private void Sample_SetConcentOnOff(int index, byte concent, boolean onOff) {
        DataClasses.MultiSwitch.Device.Outlet outlet = mData.Device[index].device.getOutletStatus(concent);
        // Only the status and present power change (50.0 W on, 0.0 W off); the mode and cut-off
        // value are kept.
        mData.Device[index].device.setOutlet(concent,
                onOff ? DataClasses.MultiSwitch.OUTLET_STATUS.On : DataClasses.MultiSwitch.OUTLET_STATUS.Off,
                outlet.Mode, onOff ? 50.0 : 0.0, outlet.CutOffVal);
    }

    /** "ConcentData;" then for each device its outlet count and Status;Mode;NowPw;CutOffVal per outlet. */
    private String Sample_MakeConcentData() {
        StringBuilder data = new StringBuilder("ConcentData;");
        for(byte i=0; i<mData.DeviceCnt; i++) {
            // The count comes from device.hOutletCnt, so a room without outlets still writes its
            // 0.
            byte outletCnt = mData.Device[i].device.hOutletCnt;
            data.append(outletCnt).append(";");
            for(byte o=0; o<outletCnt; o++) {
                DataClasses.MultiSwitch.Device.Outlet outlet = mData.Device[i].device.getOutletStatus(o);
                data.append(outlet.Status).append(";").append(outlet.Mode).append(";").append(outlet.NowPw).append(";").append(outlet.CutOffVal).append(";");
            }
        }
        return data.toString();
    }

    private void Sample_ParseConcentData(String concentData) {
        String[] tokens = concentData.split(";");
        // With a wrong header it returns and leaves mData unchanged.
        if(!tokens[0].equals("ConcentData")) return;
        int k = 1;
        // Walks mData.DeviceCnt devices and trusts each count in the string: two devices with two
        // outlets each read 2 × (1 + 2 × 4) = 18 tokens after the header. Too few tokens or a
        // non-numeric token throws, and onPopupResult catches it.
        for(byte i=0; i<mData.DeviceCnt; i++) {
            byte outletCnt = Byte.parseByte(tokens[k++]);
            for(byte o=0; o<outletCnt; o++) {
                byte status = Byte.parseByte(tokens[k++]);
                byte mode = Byte.parseByte(tokens[k++]);
                double nowPw = Double.parseDouble(tokens[k++]);
                double cutOffVal = Double.parseDouble(tokens[k++]);
                mData.Device[i].device.setOutlet(o, status, mode, nowPw, cutOffVal);
            }
        }
    }

    /** One room box: background, outlet toggle, room name button and the room's power. */
    private class RoomView {
        public WpadImageView RoomConcentBg = null;
        public WpadImageView RoomConcentBtn = null;
        public WpadImageView TitleBtn = null;
        public WpadTextView TitleText = null;
        public WpadTextView WattText = null;

        /**
         * View ids are offset by the slot: background 30110+, toggle 30200+, name button 30210+,
         * name text 30300+, power text 30310+. In the 218-wide box each part is centred: the
         * 70-wide toggle at x + 74, since (218 - 70) / 2 = 74, the 198-wide name at x + 10, and
         * the 206-wide power text at x + 6.
         */
        private RoomView(int x, int y, int index) {
            RoomConcentBg = new WpadImageView(getContext(), 0, 218, 250, R.drawable.control_concent_socketbox_bg, 0, index+30110);
            ViewRegistration(getLayout(), RoomConcentBg, x, y);
            RoomConcentBtn = new WpadImageView(getContext(), 1, 70, 70,
                    new int[]{ R.drawable.control_concent_socketbox_off_normal, R.drawable.control_concent_socketbox_off_normal },
                    new int[]{ R.drawable.control_concent_socketbox_on_normal, R.drawable.control_concent_socketbox_on_pressed },
                    index+30200);
            ViewRegistration(getLayout(), RoomConcentBtn, x + 74, y + 110);
            RoomConcentBtn.setTouchDelayMs(300);
            TitleBtn = new WpadImageView(getContext(), 1, 198, 56,
                    R.drawable.control_concent_socketbox_btn_roomname_off_normal, R.drawable.control_concent_socketbox_btn_roomname_off_pressed, index+30210);
            ViewRegistration(getLayout(), TitleBtn, x + 10, y + 10);
            TitleBtn.setTouchDelayMs(500);
            // Same position and size as TitleBtn, so the name is drawn over the button.
            TitleText = new WpadTextView(getContext(), false, 198, 56, 17, -1, 30, true, index+30300);
            ViewRegistration(getLayout(), TitleText, x + 10, y + 10);
            WattText = new WpadTextView(getContext(), false, 206, 52, 17, -1, 26, true, index+30310);
            ViewRegistration(getLayout(), WattText, x + 6, y + 192);
        }
    }
}
