/*
 * Shows each room's outlet state and its summed wattage, and lets the user toggle one room's
 * outlets, switch every outlet at once or open a detail popup. The constructor fills mData either
 * from energyMeterAPI.Refresh or from Sample_DataDefaultSetting. It then builds mConDeviceTable,
 * which maps a box slot to a room index; Draw_Update and Draw_TitleUpdate need that table before
 * they can draw anything. Device changes arrive as broadcasts in onBrReceive, which refreshes
 * mData and redraws, and popup edits come back in onPopupResult as a semicolon-separated string
 * parsed back into mData. Touch handling turns a view id into a slot and the slot into a room
 * through Util_GetDeviceIndex, then either calls the API or edits the sample data in place.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadSalesSampleData;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * Screen with one box for each room that has at least one outlet (up to six), plus All-On and All-Off
 * buttons. Mode 0 drives the device through EnergyMeterAPI and change broadcasts. Mode 1 works only on
 * in-memory sample data. View ids: 30200+slot is the room toggle, 30210+slot is the room name that
 * opens the detail popup, and 30220/30221 are All-On/All-Off.
 */
public class ConcentEnergyMeterScreen extends WpadScreen {
    private final String TAG = "ConcentEnergyMeterScreen";
    /**
     * Gates every DebugLogOutput call; when false only the direct Log.i, Log.w and Log.e calls
     * still print.
     */
    private final boolean DEBUG_LOG_ON = true;

    private WpadImageView Background = null;
    private WpadImageView MentImg = null;
    /**
     * One entry per drawn box, indexed by slot and not by room. An entry stays null if building it
     * threw, and the per-box draw helpers skip null entries.
     */
    private ConcentEnergyMeterScreen.RoomView[] roomView = null;
    private WpadImageView AllOnBtn = null;
    private WpadImageView AllOffBtn = null;

    /**
     * 0 drives the device and 1 edits sample data. The constructor rewrites any other value to 0,
     * so after construction only 0 or 1 is seen.
     */
    private int OPERATION_MODE = -1;

    /**
     * Room names indexed by room index. The constructor pads this list so it is at least
     * mData.RoomCnt long before any title is drawn.
     */
    private String[] mRoomNameList = null;
    /**
     * In mode 0 this points at energyMeterAPI.data once a refresh succeeds. In mode 1 it is a
     * locally built object that the sample methods and onPopupResult change in place.
     */
    private EnergyMeterAPI.Data mData = null;
    /**
     * Number of rooms whose ConCnt is above zero, set by Util_MakeConcentDeviceTable. It can
     * exceed roomView.length when more than six rooms have outlets.
     */
    public int mConDeviceCount = 0;
    /**
     * Slot-to-room map: entry k is the room index of the k-th room that has outlets, in ascending
     * room order. Example: ConCnt values 2, 0, 1 give {0, 2}.
     */
    private int[] mConDeviceTable = null;

    /**
     * Box positions in design coordinates. The row is the box count minus one and the column is
     * the slot; the zero pairs are padding that no box count reaches. Example: three boxes use row
     * 2, at x 163, 381 and 599, all at y 315.
     */
    private int[][][] mPos = new int[][][] {
            { {381,315}, { 0,  0}, {  0,  0}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {272,315}, {490,315}, {  0,  0}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {163,315}, {381,315}, {599,315}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {272,168}, {490,168}, {272,462}, {490,462}, {  0,  0}, {  0,  0} },
            { {163,168}, {381,168}, {599,168}, {272,462}, {490,462}, {  0,  0} },
            { {163,168}, {381,168}, {599,168}, {163,462}, {381,462}, {599,462} }
    };


    /**
     * Stays null in mode 1 and whenever Device_ApiLoad fails. Each Device_ method checks it before
     * use.
     */
    private EnergyMeterAPI energyMeterAPI = null;

    /**
     * Created only when the hidden menu is on and the API loaded; onClose closes it under the same
     * condition.
     */
    private TransactionDisplay transactionDisplay = null;

    /**
     * Data is loaded before any box is built because the box count comes from mData. The change
     * broadcast is registered only after the first draw.
     */
    public ConcentEnergyMeterScreen(Context context, RelativeLayout layout, WallPadAPI wallPadAPI, int operationMode, String[] roomNameList) {
        super(context, layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[Create] - Step1 : Data Create");
        OPERATION_MODE = operationMode;

        // roomNameList must be non-null because its length is read here; it is later compared with
        // mData.RoomCnt.
        for(int i=0; i<roomNameList.length; i++)
            Log.i(TAG, "[ConcentEnergyMeterScreen] roomNameList["+i+"] = "+roomNameList[i]);
        mRoomNameList = roomNameList;

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        if(OPERATION_MODE == 0)
        {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            // Refresh with index -1 fetches all rooms. A failed load leaves mData null, and the
            // box step below then logs an error instead of building boxes.
            if(Device_ApiLoad(wallPadAPI)>= 0)
                Device_Update(false, (byte) -1);
        }
        else if(OPERATION_MODE == 1) {
            DebugLogOutput("OPERATION_MODE = MODE_BUSINESS_SAMPLE");
            Sample_DataDefaultSetting();
        }
        else {
            // Any unknown mode is handled exactly as mode 0, including loading the API and the
            // first refresh.
            DebugLogOutput("OPERATION_MODE = Other ("+OPERATION_MODE+" ... Change Mode -> MODE_NOMAL");
            OPERATION_MODE = 0;
            if(Device_ApiLoad(wallPadAPI)>= 0)
                Device_Update(false, (byte) -1);
        }

        DebugLogOutput("[Create] - Step3 : Image Create");
        // The background and hint image use ids 30100 and 30101, which fall outside every id range
        // onTouchEvent reacts to.
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 30100);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

        MentImg = new WpadImageView(context, 0,556,16,R.drawable.control_concent_typo, 0,30101);
        ViewRegistration(layout, MentImg,Common.ImgPosion.GetX(212),Common.ImgPosion.GetY(725));

        DebugLogOutput("[Create] - Step4 : Button Create");

        // A null mData, or a room count outside 1..8, skips box creation. roomView stays null, so
        // the per-box draw helpers and Draw_TitleUpdate return early.
        if(mData == null || mData.RoomCnt <= 0 || mData.RoomCnt > 8)
        {
            Log.e(TAG, "DeviceCnt  Out of range!!! ("+(mData == null ? "null" : String.valueOf(mData.RoomCnt))+")");
        }
        else
        {
            // The slot table is built only here. In the error branches mConDeviceTable stays null
            // and Util_GetDeviceIndex returns -100 for every slot, so Draw_Update draws nothing
            // per room.
            Util_MakeConcentDeviceTable();
            if(mConDeviceCount <= 0)
            {
                Log.e(TAG, "ConDeviceCount  Out of range!!! ("+mConDeviceCount+")");
            }
            else
            {
                // The layout row is picked by the box count. Each box's ids are offset by its
                // slot. Six boxes fit the body (as in ConcentMainScreen); All-On/All-Off and the
                // popup's room arrows still cover every room.
                roomView = new ConcentEnergyMeterScreen.RoomView[Math.min(mConDeviceCount, 6)];

                for(int i=0; i<roomView.length; i++)
                {
                    try {
                        int top = 0;
                        int left = 0;
                        // With four boxes, row 3 is used, so slot 2 is placed at {272, 462} before
                        // Common.ImgPosion converts it.
                        left = Common.ImgPosion.GetX(mPos[roomView.length-1][i][0]);
                        top = Common.ImgPosion.GetY(mPos[roomView.length-1][i][1]);
                        roomView[i] = new RoomView(left, top, i);
                    }
                    catch (RuntimeException e){
                        LogUtil.errorLogInfo("", TAG, e);
                        roomView[i] = null;
                    }
                    catch(Exception e)
                    {
                        Log.e(TAG,"[Exception Error] - [Create] roomView new : "+e.toString());
                        LogUtil.errorLogInfo("", TAG, e);
                        roomView[i] = null;
                    }
                }
            }
        }

        // Pads the names so each room index below RoomCnt has one; a missing entry becomes a fixed
        // prefix followed by the room index. Example: two names and RoomCnt 4 keep names 0 and 1
        // and add prefix+2 and prefix+3.
        if(mData != null && mRoomNameList.length<mData.RoomCnt) {
            String[] tmpName = new String[mData.RoomCnt];
            for(int i=0; i<mData.RoomCnt; i++)
            {
                if(mRoomNameList.length > i)
                    tmpName[i] = mRoomNameList[i];
                else
                    tmpName[i] = "\ubc29"+i;
            }
            mRoomNameList = tmpName;
            for(int i=0; i<mRoomNameList.length; i++)
                Log.i(TAG, "[ConcentEnergyMeterScreen] mRoomNameList["+i+"]: "+mRoomNameList[i]);
        }

        // All-On and All-Off carry ids 30220 and 30221, matched in onTouchEvent. They get the same
        // 300 ms touch delay as the room toggles.
        AllOnBtn = new WpadImageView(context, 1, 230, 272, R.drawable.control_concent_btn_all_on_normal, R.drawable.control_concent_btn_all_on_pressed, 30220);
        ViewRegistration(layout, AllOnBtn, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(168));
        AllOnBtn.setTouchDelayMs(300);

        AllOffBtn = new WpadImageView(context, 1, 230, 272, R.drawable.control_concent_btn_all_off_normal, R.drawable.control_concent_btn_all_off_pressed, 30221);
        ViewRegistration(layout, AllOffBtn, Common.ImgPosion.GetX(980), Common.ImgPosion.GetY(440));
        AllOffBtn.setTouchDelayMs(300);


        DebugLogOutput("[Create] - Step5 : Draw_Update");
        // Draw_Update sets the toggle images, wattage and the All buttons' enabled state.
        // Draw_TitleUpdate reads mRoomNameList, which must already be padded above.
        Draw_Update();
        Draw_TitleUpdate();

        if(energyMeterAPI != null) {
            // Only mode 0 registers for change broadcasts. Since Device_ApiLoad returns before
            // loading in any other mode, energyMeterAPI is non-null only in mode 0.
            if(OPERATION_MODE == 0)
                Device_BrRegistration(true);

            if(MainActivity.getHideMenuOn()) {
                TransactionDisplay.APIList _apiList = new TransactionDisplay.APIList();
                // One entry per room, not per box, named from the padded list.
                for(int i=0; i<energyMeterAPI.data.RoomCnt; i++)
                {
                    _apiList.Add(energyMeterAPI, i, mRoomNameList[i]);
                }
                transactionDisplay = new TransactionDisplay(_apiList, ConcentEnergyMeterScreen.this);
            }
        }
    }

    /**
     * Routes debug text to Log.d only while DEBUG_LOG_ON is true.
     */
    private void DebugLogOutput(String debugString)
    {
        if(DEBUG_LOG_ON)
            Log.d(TAG,debugString);
    }

    @Override
    protected void onClose()
    {
        super.onClose();
        if(energyMeterAPI!=null) {
            Device_BrRegistration(false);
            if(MainActivity.getHideMenuOn()) {
                if (transactionDisplay != null)
                    transactionDisplay.Close();
            }
        }
        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    @Override
    protected void onPopupResult(Intent intnet) {
        DebugLogOutput("[[[[ onPopupResult ]]]]");
        if(intnet == null)
            return;
        else if(intnet.getIntExtra("SCREEN", -1) != 71000)
            return;

        String period = intnet.getStringExtra("ConcentData");
        String[] dataTokens = period.split(";");
        if(dataTokens == null)
            return;
        int index = 0;
        // The loop reads mData.RoomCnt rooms whatever the string holds, so the popup must return a
        // count for every room in the same order.
        if(dataTokens[index++].equals("ConcentData"))
        {
            for(int i=0; i<mData.RoomCnt; i++)
            {
                byte concentCnt = Byte.parseByte(dataTokens[index++]);

                for(byte j=0; j<concentCnt; j++)
                {
                    byte status = 0;
                    byte mode = 0;
                    double nowPW = 0.0d;
                    double cutOffValue = 0.0d;

                    status  = Byte.parseByte(dataTokens[index++]);
                    mode  = Byte.parseByte(dataTokens[index++]);
                    nowPW  = Double.parseDouble(dataTokens[index++]);
                    cutOffValue  = Double.parseDouble(dataTokens[index++]);

                    // Mode is a room-wide flag, so only the first outlet's mode is applied. 1 sets
                    // ConMode true, 2 sets it false, and any other value leaves it unchanged.
                    if(j == 0)
                    {
                        if(mode == 1)
                            mData.Em.eachRoom[i].ConMode = true;
                        else if(mode == 2)
                            mData.Em.eachRoom[i].ConMode = false;
                    }
                    // All three flags are cleared first so each status sets at most one of them: 1
                    // on, 2 off, 3 cut off, 4 overload. Any other code leaves the outlet off with
                    // no flag set.
                    mData.Em.eachRoom[i].ConOnOff[j] = false;
                    mData.Em.eachRoom[i].ConOverLoad[j] = false;
                    mData.Em.eachRoom[i].ConCutOffStatus[j] = false;
                    if(status == 1)
                        mData.Em.eachRoom[i].ConOnOff[j] = true;
                    else if(status == 2)
                        mData.Em.eachRoom[i].ConOnOff[j] = false;
                    else if(status == 3)
                        mData.Em.eachRoom[i].ConCutOffStatus[j] = true;
                    else if(status == 4)
                        mData.Em.eachRoom[i].ConOverLoad[j] = true;

                    mData.Em.eachRoom[i].ConNowPw[j] = nowPW;
                    mData.Em.eachRoom[i].ConCutOffVal[j] = cutOffValue;
                }
            }
            // Redraws only when the tag matched; watts and toggle images then reflect the parsed
            // data.
            Draw_Update();
        }
    }

    @Override
    protected void onBrReceive(Intent receiveIntent) {
        super.onBrReceive(receiveIntent);
        String actionName = receiveIntent.getAction();

        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = "+actionName);

        //콘텐트 파워
        if(actionName.equals("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(30000)"))
        {
            // STATUS carries a room index. The -16 default means none was sent, and then all rooms
            // are refreshed with -1. A redraw happens only when the refresh succeeds.
            byte index = receiveIntent.getByteExtra("STATUS", (byte) -16);
            DebugLogOutput("index : "+String.format("%02x", index));
            if(index != -16)
            {
                if(Device_Update(false, index) >= 0)
                    Draw_Update();
            }
            else
            {
                if(Device_Update(false, (byte) -1) >= 0)
                    Draw_Update();
            }
        }
    }

    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        super.onTouchEvent(view, event);

        int id = view.getId();

        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            //콘센트온오프(컨트롤부분)
            if(id >= 30200 && id <= 30207)
            {
                // The slot is mapped to a room through mConDeviceTable. The requested state is the
                // inverse of Util_RoomConcentStatusCheck for that room.
                final int index = id - 30200;
                DebugLogOutput("onTouchEvent [CONCENT_"+(index + 1)+"] BUTTON !!!");

                int deviceIndex = Util_GetDeviceIndex(index);
                if(deviceIndex < 0)
                {
                    Log.w(TAG,"[onTouchEvent] [CONCENT_"+(index + 1)+"] BUTTON - Util_GetDeviceIndex Error (ret:"+deviceIndex+")");
                    Sound().Play(102);
                }

                boolean turnOnOff = !Util_RoomConcentStatusCheck(deviceIndex);
                if(OPERATION_MODE == 0)
                {
                    // Outlet index -1 in SetConcentAllOnOff targets every outlet of the room.
                    // Sound 101 marks success and 102 failure. No redraw happens here; mode 0
                    // redraws when the change broadcast reaches onBrReceive.
                    if(Device_SetConcentOnOff((byte)deviceIndex, turnOnOff) >=0)
                        Sound().Play(101);
                    else
                        Sound().Play(102);
                }
                else if(OPERATION_MODE == 1) {
                    // Sample_ConcentOnOff updates mData and redraws itself.
                    Sample_ConcentOnOff((byte) deviceIndex, turnOnOff);
                    Sound().Play(101);
                }
            }
            //소켓디테일화면이동
            else if(id >= 30210 && id <= 30217)
            {
                // ROOM_INDEX is the room, not the slot. The name list and the slot table let the
                // popup move between rooms with outlets. Sound 101 plays before the popup starts.
                final int index = id - 30210;
                DebugLogOutput("onTouchEvent [ROOM_"+(index + 1)+"] BUTTON !!!");
                Sound().Play(101);

                Intent intent = new Intent();
                intent.putExtra("ROOM_INDEX", Util_GetDeviceIndex(index));
                intent.putExtra("ROOM_NAME_ARRAY", mRoomNameList);
                intent.putExtra("CONDEVICE_COUNT", mConDeviceCount);
                intent.putExtra("CONDEVICE_TABLE", mConDeviceTable);

                if(OPERATION_MODE == 1) {
                    // Only mode 1 sends its state, because the popup then has no device to read
                    // and must work on a copy of the sample data.
                    intent.putExtra("DeviceCnt", mData.RoomCnt);

                    byte[] concentArray = new byte[mData.RoomCnt];
                    for(byte i=0; i<mData.RoomCnt; i++)
                        concentArray[i] = mData.Em.eachRoom[i].ConCnt;
                    intent.putExtra("ConcentCountArray", concentArray);

                    // Builds the format onPopupResult parses back. Status priority is overload 4,
                    // then cut off 3, then on 1, else off 2, so an outlet flagged both on and
                    // overloaded is sent as 4. The room's mode, 1 for ConMode true and 2 for
                    // false, is repeated on each outlet.
                    String concentData = "ConcentData;";
                    for(byte i=0; i<mData.RoomCnt; i++) {
                        byte modifyCnt = mData.Em.eachRoom[i].ConCnt;
                        concentData += modifyCnt + ";";
                        byte mode;
                        if(mData.Em.eachRoom[i].ConMode)
                            mode = 1;
                        else
                            mode = 2;
                        for(byte j=0; j<modifyCnt; j++) {
                            byte status;
                            if(mData.Em.eachRoom[i].ConOverLoad[j])
                                status = 4;
                            else if(mData.Em.eachRoom[i].ConCutOffStatus[j])
                                status = 3;
                            else if(mData.Em.eachRoom[i].ConOnOff[j])
                                status = 1;
                            else
                                status = 2;
                            concentData += status + ";" +mode + ";" + mData.Em.eachRoom[i].ConNowPw[j] + ";" + mData.Em.eachRoom[i].ConCutOffVal[j] + ";";
                        }
                    }
                    intent.putExtra("ConcentData", concentData);
                }

                ((MainActivity)getContext()).StartPopup(71000, intent);
            }
            //전체온버튼
            else if(id == 30220)
            {
                DebugLogOutput("onTouchEvent [ALL_ON] BUTTON !!!");

                // Mode 0 posts to mDeviceCommandHandler, so the device call runs later from the
                // message queue rather than inside the touch callback. what 1 means all on and 0
                // means all off.
                if(OPERATION_MODE == 0)
                    mDeviceCommandHandler.sendEmptyMessage(1);
                else if(OPERATION_MODE == 1) {
                    Sample_ConcentOnOff((byte) -1, true);
                    Sound().Play(101);
                }
            }
            //전체오프버튼
            else if(id == 30221)
            {
                DebugLogOutput("onTouchEvent [ALL_OFF] BUTTON !!!");

                if(OPERATION_MODE == 0)
                    mDeviceCommandHandler.sendEmptyMessage(0);
                else if(OPERATION_MODE == 1) {
                    Sample_ConcentOnOff((byte) -1, false);
                    Sound().Play(101);
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that built the screen. what 0 turns every outlet off and
     * what 1 turns every outlet on; other codes are ignored. The sound reports the result of the
     * API call.
     */
    protected Handler mDeviceCommandHandler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            if(msg.what == 0) {
                if (Device_SetAllConcentOnOff(false) >= 0)
                    Sound().Play(101);
                else
                    Sound().Play(102);
            }
            else if(msg.what == 1) {
                if (Device_SetAllConcentOnOff(true) >= 0)
                    Sound().Play(101);
                else
                    Sound().Play(102);
            }
        }
    };

    /**
     * Walks slots, not rooms, over mConDeviceCount, so rooms beyond the sixth box still count
     * toward allOnCount while their drawing is skipped. Each slot's watt figure is the sum of
     * ConNowPw over that room's outlets. Example: outlets at 50 and 500 W show "550.0 W".
     */
    private void Draw_Update()
    {
        if(mData == null)
            return;
        else if(mData.Em == null)
            return;

        int allOnCount = 0;
        for(int i = 0; i < mConDeviceCount; i++)
        {
            int deviceIndex = Util_GetDeviceIndex(i);
            if(deviceIndex < 0)
            {
                Log.w(TAG,"[Draw_Update] Util_GetDeviceIndex  ret Error : (ret : "+deviceIndex+")");
            }
            else
            {
                boolean concentStatus = Util_RoomConcentStatusCheck(deviceIndex);
                if(concentStatus == true)   allOnCount++;

                Draw_ConcentOnOff(i, concentStatus);

                double allNowPw = 0.0;
                for(byte index = 0; index < mData.Em.eachRoom[deviceIndex].ConCnt; index++) {
                    allNowPw += mData.Em.eachRoom[deviceIndex].ConNowPw[index];
                }
                Draw_ConcentNowPw(i, allNowPw);
            }
        }
        // All-On is disabled, with its disabled image, when every room with outlets checks as on,
        // and All-Off when none does. Example: three rooms with two on leaves both buttons
        // enabled.
        if(mConDeviceCount == allOnCount)
            AllOnBtn.setButtonEventOffEnable(R.drawable.control_concent_btn_all_on_disabled);
        else
            AllOnBtn.setButtonEventOffDisable();
        if(allOnCount == 0)
            AllOffBtn.setButtonEventOffEnable(R.drawable.control_concent_btn_all_off_disabled);
        else
            AllOffBtn.setButtonEventOffDisable();
    }

    /**
     * Labels each box with the name of the room its slot maps to. A slot whose mapping fails keeps
     * its current text.
     */
    private void Draw_TitleUpdate()
    {
        if(roomView == null)
            return;

        try
        {
            for(int i=0; i<roomView.length; i++)
            {
                int devIdx = Util_GetDeviceIndex(i);
                if(devIdx<0)
                    Log.w(TAG,"[Draw_TitleUpdate] devIdx Out of Range !!! (devIdx:"+devIdx+")");
                else if(roomView[i] != null)
                    roomView[i].TitleText.setText(mRoomNameList[devIdx]);
            }
        }
        catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Draw_TitleUpdate] - [Exception Error]");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }

    //소켓온오프텍스트이미지
    private void Draw_ConcentOnOff(int index, boolean status) {
        if(roomView == null)
            return;
        else if(roomView.length <= index || roomView[index] == null)
            return;

        DebugLogOutput("Draw_ConcentOnOff("+index+", "+status+")");
        if(status)
            roomView[index].RoomConcentBtn.setButtonRearImage();
        else
            roomView[index].RoomConcentBtn.setButtonFrontImage();
    }

    //콘센트 현재전력
    private void Draw_ConcentNowPw(int index, double nowPW)
    {
        if(roomView == null)
            return;
        else if(roomView.length <= index || roomView[index] == null)
            return;

        String watt = new String();
        watt = String.format("%.1f", nowPW) + " W";
        roomView[index].WattText.setText(watt);
    }

    /* API Load and Registration */
    private int Device_ApiLoad(WallPadAPI wallPadAPI)
    {
        if(OPERATION_MODE != 0) {
            return -1;
        }

        DebugLogOutput("[Device_ApiLoad] - Start");

        if (wallPadAPI == null) {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }

        DebugLogOutput("[Device_ApiLoad] - Step1 : energyMeterAPI API Load...");
        try {
            energyMeterAPI = wallPadAPI.Get_EnergyMeterController();
        }
        catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Device_ApiLoad] - [Exception Error] wpapi.Get_MultiSwitchController");
            Log.e(TAG,"[Device_ApiLoad] - "+e.toString());
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        if (energyMeterAPI == null)
        {
            Log.e(TAG, "[Device_ApiLoad] - energyMeterAPI is null");
            return -4;
        }

        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }

    /**
     * Registers the action with the API and adds it to the screen's filter so onBrReceive receives
     * it; false does the reverse. If the API call throws, the filter is left unchanged. Returns
     * -1, -101, -102 or 0.
     */
    private int Device_BrRegistration(boolean onOff) {
        DebugLogOutput("[Device_BrRegistration] - Start (OnOff:"+onOff+")");

        if(energyMeterAPI == null) {
            Log.e(TAG,"[Device_BrRegistration] - energyMeterAPI unload !!!");
            return -1;
        }

        if (onOff)
        {
            try {
                energyMeterAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(30000)");
            }
            catch (RuntimeException e){
                LogUtil.errorLogInfo("", TAG, e);
                return -101;
            }
            catch(Exception e)
            {
                Log.e(TAG,"[Device_BrRegistration] - [Exception Error] energyMeterAPI.regChangedBR");
                Log.e(TAG,"[Device_BrRegistration] - "+e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -101;
            }
            super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(30000)");
        }
        else
        {
            try {
                energyMeterAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(30000)");
            }
            catch (RuntimeException e){
                LogUtil.errorLogInfo("", TAG, e);
                return -102;
            }
            catch(Exception e)
            {
                Log.e(TAG,"[Device_BrRegistration] - [Exception Error] energyMeterAPI.unregChangedBR");
                Log.e(TAG,"[Device_BrRegistration] - "+e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -102;
            }
            super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_CONCENT(30000)");
        }

        return 0;
    }

    /**
     * real and index go straight to Refresh, where index -1 means all rooms, as used at start-up
     * and for broadcasts without STATUS. mData is replaced only after a successful refresh that
     * reports at least one room, so a failure keeps the previous data.
     */
    private int Device_Update(boolean real, byte index)
    {
        DebugLogOutput("[Device_Update] - Start   (real : "+real+", index:"+index+")");

        if(energyMeterAPI == null) {
            Log.e(TAG,"[Device_Update] energyMeterAPI unload !!!");
            return -1;
        }

        try
        {
            int ret = energyMeterAPI.Refresh(index, real);
            if(ret < 0)
            {
                Log.e(TAG,"[Device_Update] Refresh("+index+", "+real+")  ret = "+ret+" / ErrorCode = "+energyMeterAPI.ErrorCode.ErrStr());
                return -2;
            }
        }
        catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Device_Update] - [Exception Error] energyMeterAPI.Refresh(index:"+index+", real:"+real+")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        if(energyMeterAPI.data.RoomCnt <= 0) {
            Log.e(TAG,"[Device_Update] - DeviceCnt Out of range !!! (DeviceCnt:"+energyMeterAPI.data.RoomCnt+")");
            return -10;
        }

        mData = energyMeterAPI.data;

        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update]");
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("DeviceCnt   = " + energyMeterAPI.data.RoomCnt);

        byte count = energyMeterAPI.data.RoomCnt;
        // The debug dump covers every room for -1 and only the refreshed room otherwise, so a
        // single index must be a valid room.
        if(index == -1)
        {
            for(byte i=0; i<count; i++)
                DebugLogOutput(energyMeterAPI.data.Em.eachRoom[i].ToDebugString(i));
        }
        else
            DebugLogOutput(energyMeterAPI.data.Em.eachRoom[index].ToDebugString(index));

        DebugLogOutput("---------------------------------------");

        DebugLogOutput("[Device_Update] - OK");
        return 0;
    }

    //콘센트상태요청
    private int Device_SetConcentOnOff(byte index, boolean status)
    {
        DebugLogOutput("[Device_SetConcentOnOff] - Start   (index : "+index+" / OnOff : "+status+")");

        if(energyMeterAPI == null) {
            Log.e(TAG,"[Device_SetConcentOnOff] energyMeterAPI unload !!!");
            return -1;
        }

        if(index == -1 || (index>= 0 && index<mData.RoomCnt))
        {
            try {
                int ret = energyMeterAPI.SetConcentAllOnOff(index, (byte) -1, status);
                if(ret < 0) {
                    Log.e(TAG,"[Device_SetConcentOnOff] - [Return Error] energyMeterAPI.SetConcentOnOff(Index:"+index+", ConcentIdx:0xFF, OnOff:"+status+")");
                    Log.e(TAG,"[Device_SetConcentOnOff] - Error ("+ret+")   ErrorCode = "+energyMeterAPI.ErrorCode.ErrStr());
                    return -10;
                }
            }
            catch (RuntimeException e){
                LogUtil.errorLogInfo("", TAG, e);
                return -100;
            }
            catch(Exception e)
            {
                Log.e(TAG,"[Device_SetConcentOnOff] - [Exception Error] energyMeterAPI.SetConcentOnOff(Index:"+index+", ConcentIdx:0xFF, OnOff:"+status+")");
                LogUtil.errorLogInfo("", TAG, e);
                return -100;
            }
        }
        else
        {
            Log.w(TAG,"[Device_SetConcentOnOff] Param (index)  Out of range!!! ("+index+")");
            return -2;
        }

        DebugLogOutput("[Device_SetConcentOnOff] - OK");
        return 0;
    }

    /**
     * Switches every outlet of every room in one API call. Returns -1 no API, -10 refusal, -100
     * exception or 0; the handler maps these to the success or failure sound.
     */
    private int Device_SetAllConcentOnOff(boolean status)
    {
        DebugLogOutput("[Device_SetConcentOnOff] - Start   (OnOff : "+status+")");

        if(energyMeterAPI == null) {
            Log.e(TAG,"[Device_SetConcentOnOff] energyMeterAPI unload !!!");
            return -1;
        }

        try {
            int ret = energyMeterAPI.SetAllConcentOnOff(status);
            if(ret < 0) {
                Log.e(TAG,"[Device_SetAllConcentOnOff] - [Return Error] energyMeterAPI.SetAllConcentOnOff( OnOff:"+status+")");
                Log.e(TAG,"[Device_SetAllConcentOnOff] - Error ("+ret+")   ErrorCode = "+energyMeterAPI.ErrorCode.ErrStr());
                return -10;
            }
        }
        catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch(Exception e)
        {
            Log.e(TAG,"[Device_SetAllConcentOnOff] - [Exception Error] energyMeterAPI.SetAllConcentOnOff( OnOff:"+status+")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }

        DebugLogOutput("[Device_SetAllConcentOnOff] - OK");
        return 0;
    }

    /**
     *
     * Business Sample Data
     *
     * */
    private void Sample_DataDefaultSetting()
    {
        mData = new EnergyMeterAPI.Data();

        int devCount = DB_GetSampleRoomNumber();
        if(devCount <= 0)
            mData.RoomCnt = 6;
        else
            mData.RoomCnt = (byte)devCount;
        // eachRoom is replaced by a new array sized to the room count. Each slot is then filled in
        // the loop, so no room entry is left null.
        mData.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[mData.RoomCnt];

        for(byte i=0; i<mData.RoomCnt; i++)
        {
            mData.Em.eachRoom[i] = new DataClasses.EnergyMeter.EachRoom();

            byte status = DataClasses.MultiSwitch.OUTLET_STATUS.Off;
            byte mode = DataClasses.MultiSwitch.OUTLET_MODE.Always;
            double nowPw = 50;
            double cutOffPw = 0;
            byte concentCnt = 2;

            switch (i)
            {
                case 0:
                    status = DataClasses.MultiSwitch.OUTLET_STATUS.On; mode = DataClasses.MultiSwitch.OUTLET_MODE.Always; nowPw = 50; cutOffPw = 10; break;
                case 1:
                    status = DataClasses.MultiSwitch.OUTLET_STATUS.Off; mode = DataClasses.MultiSwitch.OUTLET_MODE.Always; nowPw = 0; cutOffPw = 10; break;
                case 2:
                    status = DataClasses.MultiSwitch.OUTLET_STATUS.Off; mode = DataClasses.MultiSwitch.OUTLET_MODE.Always; nowPw = 0; cutOffPw = 10; break;
                case 3:
                    status = DataClasses.MultiSwitch.OUTLET_STATUS.On; mode = DataClasses.MultiSwitch.OUTLET_MODE.Always; nowPw = 50; cutOffPw = 10; break;
                case 4:
                    status = DataClasses.MultiSwitch.OUTLET_STATUS.Off; mode = DataClasses.MultiSwitch.OUTLET_MODE.Always; nowPw = 0; cutOffPw = 10; break;
                case 5:
                    status = DataClasses.MultiSwitch.OUTLET_STATUS.On; mode = DataClasses.MultiSwitch.OUTLET_MODE.Always; nowPw = 500; cutOffPw = 10; break;
                default:
                    nowPw = 0; cutOffPw = 0; concentCnt = 0; break;
            }
            mData.Em.eachRoom[i].setConCnt(concentCnt);
            // ConMode is true only for the Auto mode. Every case here picks Always, so each sample
            // room starts with ConMode false.
            mData.Em.eachRoom[i].ConMode = ((mode == DataClasses.MultiSwitch.OUTLET_MODE.Auto) ? true : false);
            for(byte j=0; j<concentCnt; j++)
            {
                mData.Em.eachRoom[i].ConOnOff[j] = ((status == DataClasses.MultiSwitch.OUTLET_STATUS.On) ? true : false);
                mData.Em.eachRoom[i].ConNowPw[j] = nowPw;
                mData.Em.eachRoom[i].ConCutOffVal[j] = cutOffPw;
            }
        }
    }

    /**
     * index -1 switches every room and any other valid index switches one room; out-of-range
     * indices are ignored. Turning on gives each outlet a fixed wattage per room: 50, 65, 70, 50,
     * 25 and 500 for rooms 0 to 5, and 0 for others. Turning off sets it to 0. The method ends
     * with Draw_Update because mode 1 receives no broadcast.
     */
    private void Sample_ConcentOnOff(byte index, boolean onOff)
    {
        if(mData==null)
            return;
        else if(mData.Em==null)
            return;

        if(index != -1 && (index < 0 || index >= mData.RoomCnt))
          return;

        if(index == -1) {
            for (int i = 0; i < mData.RoomCnt; i++) {
                byte status = DataClasses.MultiSwitch.OUTLET_STATUS.Off;
                if (onOff)
                    status = DataClasses.MultiSwitch.OUTLET_STATUS.On;

                byte consent = mData.Em.eachRoom[i].ConCnt;
                for (byte j = 0; j < consent; j++) {
                    if (onOff) {
                        // Watts are reset to 0 first, so rooms 6 and 7, whose cases are empty,
                        // read 0 even when switched on.
                        mData.Em.eachRoom[i].ConNowPw[j] = 0;
                        switch (i) {
                            case 0:
                                mData.Em.eachRoom[i].ConNowPw[j] = 50; break;
                            case 1:
                                mData.Em.eachRoom[i].ConNowPw[j] = 65; break;
                            case 2:
                                mData.Em.eachRoom[i].ConNowPw[j] = 70; break;
                            case 3:
                                mData.Em.eachRoom[i].ConNowPw[j] = 50; break;
                            case 4:
                                mData.Em.eachRoom[i].ConNowPw[j] = 25; break;
                            case 5:
                                mData.Em.eachRoom[i].ConNowPw[j] = 500; break;
                            case 6:
                                break;
                            case 7:
                                break;
                        }
                    }
                    else
                        mData.Em.eachRoom[i].ConNowPw[j] = 0;
                    mData.Em.eachRoom[i].ConOnOff[j] = ((status == DataClasses.MultiSwitch.OUTLET_STATUS.On) ? true : false);
                }
            }
        }
        else
        {
            byte status = DataClasses.MultiSwitch.OUTLET_STATUS.Off;
            if(onOff)
                status = DataClasses.MultiSwitch.OUTLET_STATUS.On;

            byte consent = mData.Em.eachRoom[index].ConCnt;
            for(byte i=0; i<consent; i++)
            {
                // Same reset as the all-rooms branch, so rooms without a wattage case stay at 0
                // when on.
                mData.Em.eachRoom[index].ConNowPw[i] = 0;
                if(onOff) {
                    switch (index) {
                        case 0:
                            mData.Em.eachRoom[index].ConNowPw[i] = 50; break;
                        case 1:
                            mData.Em.eachRoom[index].ConNowPw[i] = 65; break;
                        case 2:
                            mData.Em.eachRoom[index].ConNowPw[i] = 70; break;
                        case 3:
                            mData.Em.eachRoom[index].ConNowPw[i] = 50; break;
                        case 4:
                            mData.Em.eachRoom[index].ConNowPw[i] = 25; break;
                        case 5:
                            mData.Em.eachRoom[index].ConNowPw[i] = 500; break;
                        case 6:
                            break;
                        case 7:
                            break;
                    }
                }else
                    mData.Em.eachRoom[index].ConNowPw[i] = 0;
                mData.Em.eachRoom[index].ConOnOff[i] = ((status == DataClasses.MultiSwitch.OUTLET_STATUS.On) ? true : false);
            }
        }
        Draw_Update();
    }

    /**
     *
     * Business Sample Data end
     *
     * */

    /* Util Functions */
    //칸별 콘센트 온오프 상태 체크하기
    private boolean Util_RoomConcentStatusCheck(int index)
    {
        if(mData==null)
            return false;
        else if(mData.Em==null)
            return false;
        else if(mData.Em.eachRoom==null)
            return false;

        if(index < 0 || mData.RoomCnt <= index)
            return false;

        if(mData.Em.eachRoom[index] == null)
            return false;

        DebugLogOutput("Util_RoomConcentStatusCheck("+index+")");
        boolean ret = mData.Em.eachRoom[index].getAllConcentOnOff();
        DebugLogOutput("Util_RoomConcentStatusCheck("+index+") = return :"+ret);
        return ret;
    }

    /**
     * Two passes: first count the rooms with ConCnt above zero, then record their indices in
     * order. Example: ConCnt values 2, 0, 0, 2 give a count of 2 and the table {0, 3}. When no
     * room has outlets the table is null.
     */
    private void Util_MakeConcentDeviceTable()
    {
        int index = 0;
        for (int i=0; i<mData.RoomCnt; i++)
        {
            if(mData.Em.eachRoom[i].ConCnt > 0)
                index ++;
        }

        mConDeviceCount = index;
        if(mConDeviceCount > 0)
        {
            mConDeviceTable = new int[mConDeviceCount];
            index = 0;

            for(int i=0; i<mData.RoomCnt; i++)
            {
                if(mData.Em.eachRoom[i].ConCnt > 0)
                {
                    mConDeviceTable[index] = i;
                    index ++;
                }
            }
        }
        else
        {
            mConDeviceTable = null;
        }
        Log.i(TAG, "[Util_MakeConcentDeviceTable] mConDeviceCount ["+mConDeviceCount+"]");
    }

    /**
     * Returns -100 when there is no table and -101 when the slot is past its end; a negative slot
     * is not checked. Example: with table {0, 3}, slot 1 gives room 3.
     */
    private int Util_GetDeviceIndex(int index)
    {
        if(mConDeviceTable == null)
            return -100;
        else if(mConDeviceTable.length <= index)
            return -101;
        return mConDeviceTable[index];
    }

    /* DB Functions */
    private int DB_GetSampleRoomNumber()
    {
        try {
            WallpadSalesSampleData db = new WallpadSalesSampleData(getContext());
            int ret = db.GetSampleRoomNumber();
            db.closeDB();
            DebugLogOutput("SALES_SAMPLE_MODE_ROOM_NUMBER "+ret);
            return ret;
        }
        catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -10;
        }
        catch (Exception e) {
            Log.e(TAG, "[Exception Error] DB_GetSampleRoomNumber");
            LogUtil.errorLogInfo("", TAG, e);
            return -10;
        }
    }

    /**
     * One room box, placed relative to its top-left corner: background, on/off toggle, room-name
     * button with a text overlay, and watt text. Each view id is a base plus the slot: 30110,
     * 30200, 30210, 30300 and 30310. onTouchEvent handles only the 30200 and 30210 ranges.
     */
    private class RoomView
    {
        public WpadImageView RoomConcentBg = null;
        public WpadImageView RoomConcentBtn = null;
        public WpadImageView TitleBtn = null;
        public WpadTextView TitleText = null;
        public WpadTextView WattText = null;

        private RoomView(int x, int y, final int index)
        {
            RoomConcentBg = new WpadImageView(ConcentEnergyMeterScreen.this.getContext(), 0, 218,  250, R.drawable.control_concent_socketbox_bg, R.drawable.control_concent_socketbox_bg, index+30110);
            ViewRegistration(getLayout(), RoomConcentBg, x, y);

            {
                // The first drawable array is the off pair and the second is the on pair;
                // Draw_ConcentOnOff switches between them.
                RoomConcentBtn = new WpadImageView(
                        ConcentEnergyMeterScreen.this.getContext(), 1, 70, 70,
                        new int[]{ R.drawable.control_concent_socketbox_off_normal, R.drawable.control_concent_socketbox_off_normal },
                        new int[]{ R.drawable.control_concent_socketbox_on_normal, R.drawable.control_concent_socketbox_on_pressed },
                        index+30200);
                ViewRegistration(getLayout(), RoomConcentBtn, x + 74, y + 110);
                RoomConcentBtn.setTouchDelayMs(300);
            }

            {
                // The name button and TitleText share one position and size, so the text sits over
                // the button. The button's 500 ms touch delay is longer than the toggle's 300 ms.
                TitleBtn = new WpadImageView(ConcentEnergyMeterScreen.this.getContext(), 1, 198, 56,
                        R.drawable.control_concent_socketbox_btn_roomname_off_normal, R.drawable.control_concent_socketbox_btn_roomname_off_pressed, index+30210);
                ViewRegistration(getLayout(), TitleBtn, x + 10, y + 10);
                TitleBtn.setTouchDelayMs(500);
            }

            {
                TitleText = new WpadTextView(ConcentEnergyMeterScreen.this.getContext(), false, 198, 56, 17, -1, 30, true, index + 30300);
                ViewRegistration(getLayout(), TitleText, x + 10, y + 10);
            }

            {
                // Shows the room's summed wattage written by Draw_ConcentNowPw, near the bottom of
                // the box.
                WattText = new WpadTextView(ConcentEnergyMeterScreen.this.getContext(), false, 206, 52, 17, -1, 26, true, index + 30310);
                ViewRegistration(getLayout(), WattText, x + 6, y + 192);
            }
        }
    }
}
