/*
 * Shows one curtain and sends it open, close and stop commands, switching between a living-room
 * tab and a room tab. The constructor loads the curtain controller from the wall-pad API and
 * refreshes its data into mData. It then builds the tab, picture, button and status-text views,
 * draws the current state, and subscribes to the controller's change broadcast. Touching a tab
 * sets isLivingRoom, which every later Refresh and command passes on. A matching broadcast
 * triggers another refresh and redraw, and onClose removes the subscription again.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_curtain;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.WallPadDataMgr.WallpadDeviceSet;
import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.CurtainAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadhomectrl.declare.TransactionDisplay;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

public class CurTainV1MainScreen extends WpadScreen {

    private final String TAG = "CurTainV1MainScreen";

    private boolean   isNoUseData = false;
    private final boolean DEBUG_LOG_ON  = true;


    private CurtainAPI curtainAPI;
    private boolean   isLivingRoom = true;
    public int        mDeviceCount = 0;

    private String[] mKNXDefaultRoomNameList = new String[]{
            "거실", "침실4", "침실1", "파우더룸", "침실2", "주방1", "침실3", "복도1", "욕실1", "욕실2", "보조주방", "욕실3", "욕실4", "욕실5", "복도2", "현관", "신발장", "창고", "주방2", "간이주방"
    };

    /**
     * Holds the mode passed to the constructor; only MODE_NOMAL (0) loads the API, and
     * Device_ApiLoad rejects any other value with -1.
     */
    private int OPERATION_MODE = -1;
    private static final int MODE_NOMAL = 0;

    /**
     * Latest snapshot taken from curtainAPI.data by Device_Update; Draw_Update and drawCurrentPage
     * read Device[0] from it, and both return early while it is null.
     */
    private CurtainAPI.Data mData = null;


    private WpadImageView BTN_LIVINGROOM;
    private WpadImageView BTN_ROOM;
    private WpadImageView CurrentCurtainImg;
    private WpadImageView BTN_OFF;
    private WpadImageView BTN_ON;
    private WpadImageView BTN_STOP;

    private WpadTextView StatusText;

    private TransactionDisplay transactionDisplay = null;

    public String Heating_Manual_Str = "";
    int nShadingType = 1;
    int nDistributionPanelType = -1;



    public CurTainV1MainScreen(Context context, RelativeLayout Layout, WallPadAPI wallPadApi, int operation_mode, int nShadingNumber)
    {
        super(context, Layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");


        int[]   nImagePos = null;
        int[]   nButtonPos = null;


        DebugLogOutput("[HeatingV2MainScreen] - Step1 : Data Create");
        OPERATION_MODE = operation_mode;

        // Reads the distribution panel type from the device settings database, then closes the
        // database straight away so no handle stays open for the life of the screen.
        WallpadDeviceSet mWallpadDeviceSet = new WallpadDeviceSet(getContext());
        nDistributionPanelType = mWallpadDeviceSet.Get_DistributionPannelType_Info();
        mWallpadDeviceSet.closeDB();

        nShadingType = nShadingNumber;



        DebugLogOutput("[HeatingV2MainScreen] - Step2 : Device API Load & Update");
        // The API must be loaded before the first refresh, and the refresh only runs when loading
        // returned 0; otherwise curtainAPI stays null and every later device call returns early.
        if(OPERATION_MODE == MODE_NOMAL)
        {
            DebugLogOutput("OPERATION_MODE = MODE_NOMAL");
            if(Device_ApiLoad(wallPadApi) >= 0){
                Device_Update(false, (byte) 255);
            }
        }
        else
            Log.e(TAG, "OPERATION_MODE : " + OPERATION_MODE + " Out of range !!!");


        DebugLogOutput("[HybridCookTopMainScreen] - Step3 : Image Create");
        nImagePos = new int[]{ 192, 119 };
        // Each touchable view carries a numeric ID such as 63212, and onTouchEvent dispatches on
        // exactly these IDs. The touch delay of 300 ms is set on every button.
        BTN_LIVINGROOM = new WpadImageView(getContext(), 1, 310, 50, R.drawable.tab_r1_normal, R.drawable.tab_r1_pressed, 63212);
        ViewRegistration(Layout, BTN_LIVINGROOM, Common.ImgPosion.GetX(nImagePos[0]), Common.ImgPosion.GetY(nImagePos[1]));
        BTN_LIVINGROOM.setTouchDelayMs(300);
        // The living-room tab starts out selected to match the initial value of isLivingRoom.
        BTN_LIVINGROOM.setImageResource(R.drawable.tab_r1_selected);


        nImagePos = new int[]{ 506, 119 };
        BTN_ROOM = new WpadImageView(getContext(), 1, 310, 50, R.drawable.tab_r2_normal, R.drawable.tab_r2_pressed, 63213);
        ViewRegistration(Layout, BTN_ROOM, Common.ImgPosion.GetX(nImagePos[0]), Common.ImgPosion.GetY(nImagePos[1]));
        BTN_ROOM.setTouchDelayMs(300);



        CurrentCurtainImg = new WpadImageView(getContext(),0,822, 544,  R.drawable.bg_curtain_3, 0, 63101);
        ViewRegistration(getLayout(), CurrentCurtainImg, Common.ImgPosion.GetX(93), Common.ImgPosion.GetY(179));


        DebugLogOutput("[HybridCookTopMainScreen] - Step4 : Button Create");

        nButtonPos = new int[]{ 957, 360 };
        BTN_OFF = new WpadImageView(context, 1, 230, 182, R.drawable.btn_close_normal, R.drawable.btn_close_pressed, 63200);
        ViewRegistration(Layout, BTN_OFF, Common.ImgPosion.GetX(nButtonPos[0]), Common.ImgPosion.GetY(nButtonPos[1]));
        BTN_OFF.setTouchDelayMs(300);

        nButtonPos = new int[]{ 957, 179 };
        BTN_ON = new WpadImageView(context, 1, 230, 181, R.drawable.btn_open_normal, R.drawable.btn_open_pressed, 63210);
        ViewRegistration(Layout, BTN_ON, Common.ImgPosion.GetX(nButtonPos[0]), Common.ImgPosion.GetY(nButtonPos[1]));
        BTN_ON.setTouchDelayMs(300);

        nButtonPos = new int[]{ 957, 542 };
        BTN_STOP = new WpadImageView(context, 1, 230, 181, R.drawable.btn_stop_normal, R.drawable.btn_stop_pressed, 63211);
        ViewRegistration(Layout, BTN_STOP, Common.ImgPosion.GetX(nButtonPos[0]), Common.ImgPosion.GetY(nButtonPos[1]));
        BTN_STOP.setTouchDelayMs(300);


        StatusText = new WpadTextView(context, false, 150, 46, Gravity.START, 0xffffffff, 36, true, 63300);
        ViewRegistration(Layout, StatusText, Common.ImgPosion.GetX(429), Common.ImgPosion.GetY(613));


        // Both drawing calls need the views created above, so they must stay after view creation.
        if( curtainAPI != null )
            drawCurrentPage(curtainAPI.data);


        try {
            Draw_Update();
        }catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
        }catch (Exception e)
        {
            LogUtil.errorLogInfo("", TAG, e);
        }


        DebugLogOutput("[HybridCookTopMainScreen] Draw_Update ---");
        if( curtainAPI != null ) {
            // Subscribes only after the first draw and only when the API loaded; onClose performs
            // the matching unsubscribe under the same null check.
            registerDeviceBR(true);


            if (MainActivity.getHideMenuOn() == true) {
                transactionDisplay = new TransactionDisplay(true, curtainAPI, this);
            }
        }
    }

    private void DebugLogOutput(String Msg)
    {
        if(DEBUG_LOG_ON == true)
            Log.d(TAG, Msg);
    }



    /**
     * The field must be set before Device_Update, because Refresh takes isLivingRoom to choose
     * which group to fetch. 0xff is passed as the index, the same value the constructor and
     * broadcast handler use.
     */
    protected void ModeChange(boolean isLivingroom){
        this.isLivingRoom = isLivingroom;

        if(isLivingroom){
            BTN_LIVINGROOM.setImageResource(R.drawable.tab_r1_selected);
            BTN_ROOM.setImageResource(R.drawable.tab_r2_normal);
        } else {
            BTN_ROOM.setImageResource(R.drawable.tab_r2_selected);
            BTN_LIVINGROOM.setImageResource(R.drawable.tab_r1_normal);
        }

        Device_Update(false, (byte) 0xff);
        Draw_Update();
        drawCurrentPage(mData);
    }

    @Override
    protected void onClose() {
        // Cleanup mirrors the constructor: the broadcast subscription is removed when the API
        // exists, and the transaction display is closed only under the same hide-menu condition
        // that created it.
        super.onClose();

        if( curtainAPI != null )
        {
            registerDeviceBR(false);

            if(MainActivity.getHideMenuOn() == true) {
                if (transactionDisplay != null) {
                    transactionDisplay.Close();
                }
            }
        }
        Log.i(TAG, "[END   - Screen] ********************************************");
    }


    @Override
    protected void onBrReceive(Intent intent) {
        super.onBrReceive(intent);

        String ActionName = intent.getAction();
        DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + ActionName);


        if(ActionName.equals("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)"))
        {
            DebugLogOutput("onBrReceive - BR_COOKTOP");
            // A missing STATUS extra yields the default 0xF0, and that value skips the refresh, so
            // only broadcasts carrying a real status cause a reload.
            byte RoomIdx = intent.getByteExtra("STATUS", (byte) 0xF0);

            DebugLogOutput("RoomIdx : " + String.format("%02x", RoomIdx));
            if(RoomIdx != (byte) 0xF0)
            {
                // The redraw is skipped when the refresh fails, so the screen keeps showing the
                // previous state rather than reading stale or null data.
                if(Device_Update(false, (byte) 255) >= 0)
                    Draw_Update();
            }
        }
    }

    @Override
    protected void onTouchEvent(View v, MotionEvent event)
    {
        super.onTouchEvent(v, event);
        int id = v.getId();

        // Commands run only on ACTION_UP, so one tap sends exactly one command after the finger
        // lifts.
        if(event.getAction() == MotionEvent.ACTION_UP){
            switch (id){
                case 63210:{ // 열림
                    Sound().Play(101);
                    // The open, close and stop buttons send modes 1, 0 and 2 for the selected tab.
                    // drawModeChange maps those same values back to pictures.
                    DeviceStatus(isLivingRoom, (byte) 1);
                    break;
                }

                case 63200:{ // 닫힘
                    Sound().Play(101);
                    DeviceStatus(isLivingRoom, (byte) 0);
                    break;
                }

                case 63211:{ // 정지
                    Sound().Play(101);
                    DeviceStatus(isLivingRoom, (byte) 2);
                    break;
                }

                case 63212:{ // 거실 버튼
                    Sound().Play(101);
                    ModeChange(true);
                    break;
                }

                case 63213:{ // 방 버튼
                    Sound().Play(101);
                    ModeChange(false);
                    break;
                }
            }
        }
    }





    /**
     * Sends the mode to curtain index 0 of the living-room or room group. It returns -1 when the
     * API is not loaded, -2 when the controller reports failure, and 0 on success. The screen is
     * not redrawn here; the new state arrives through the change broadcast.
     */
    private int DeviceStatus(boolean status, byte mode){
        DebugLogOutput("[AllGasClose] - Start");

        if (curtainAPI == null) {
            Log.e(TAG, "[AllGasClose] - gasApi unload !!!");
            return -1;
        }

        int nRet = curtainAPI.setUnitCurtainStatus(status, (byte) 0, mode);
        if(nRet < 0)
        {
            Log.e(TAG, "[DeviceStatus] - Status (" + mode + ")   index = 0, isLivingRoom : " + status);
            return -2;
        }

        DebugLogOutput("[DeviceStatus] - OK");
        return 0;
    }


    /**
     * Chooses the tab flag from the group ID of the first device and draws its status. Because
     * drawModeChange only logs that flag, the picture and text depend on the status byte alone.
     */
    private void Draw_Update(){
        if(mData == null) return;
        if(mData.Device == null) return;


        // If the group ID comes back as a signed byte, 0x80 is -128 and Math.abs turns it into
        // 128.
        if(Math.abs(mData.Device[0].curtain.getCurtainGroupID()) != 128 && Math.abs(mData.Device[0].curtain.getCurtainGroupID()) != 144){
            drawModeChange(true, mData.Device[0].curtain.getCurtainStatus());
        }
        else {
            if(Math.abs(mData.Device[0].curtain.getCurtainGroupID()) == 128){
                drawModeChange(true, mData.Device[0].curtain.getCurtainStatus());
            }
            else {
                drawModeChange(false, mData.Device[0].curtain.getCurtainStatus());
            }
        }
    }

    /**
     * The group ID is taken from the data argument, but the drawn status comes from mData; in the
     * constructor and in ModeChange both refer to what the last refresh produced. Exceptions,
     * including a null array or device, are logged and nothing is drawn.
     */
    private void drawCurrentPage(CurtainAPI.Data data)
    {
        // Redraw only when the data belongs to the currently selected tab
        boolean isLivingRoom2;
        try{
            if(128 == Math.abs(data.Device[0].curtain.getCurtainGroupID()))
                isLivingRoom2 = true;
            else if(144 == (data.Device[0].curtain.getCurtainGroupID() & 0xff))
                isLivingRoom2 = false;
            else
                return;

            if(isLivingRoom != isLivingRoom2)
                return;

            Log.d(TAG, "[drawCurrentPage]   isLivingRoom [" + isLivingRoom2 + "]");

            drawModeChange(isLivingRoom, mData.Device[0].curtain.getCurtainStatus());
        }catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
        }catch (Exception e){
            Log.e(TAG, "[Exception] drawCurrentPage(HeatingV2.Info info, int startIdx)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }


    /**
     * Status 0 shows the closed picture, 1 the open picture, and 2 or 3 the moving picture. Any
     * other value leaves the picture and text as they were.
     */
    private void drawModeChange(boolean isLivingRoom, byte mode)
    {
        try {
            Log.d("", "isLivingRoom ==================== :" + isLivingRoom);

            if (mode == 0) {
                CurrentCurtainImg.setImageResource(R.drawable.bg_curtain_3);
                StatusText.setText("닫힘");
            } else if (mode == 1) {
                CurrentCurtainImg.setImageResource(R.drawable.bg_curtain_1);
                StatusText.setText("열림");
            }else if (mode == 2 || mode == 3){
                CurrentCurtainImg.setImageResource(R.drawable.bg_curtain_2);
                StatusText.setText("동작중");
            }
        }catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
        }catch (Exception e){
            Log.e(TAG, "[Exception] drawModeChange(int index, boolean valve, byte mode)");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }




    /**
     * Returns 0 when the controller is stored in curtainAPI. It returns -1 for an unsupported
     * mode, -2 when no wall-pad API is given, -100 when fetching throws, and -4 when the
     * controller comes back null.
     */
    private int Device_ApiLoad(WallPadAPI wpapi)
    {
        if(OPERATION_MODE != MODE_NOMAL) return -1;

        DebugLogOutput("[Device_ApiLoad] - Start");
        if( wpapi == null )
        {
            Log.e(TAG,"[Device_ApiLoad] - wpapi is null");
            return -2;
        }


        DebugLogOutput("[Device_ApiLoad] - Step1 : CurTain API Load...");
        try{
            curtainAPI = wpapi.Get_CurTainController();
        }catch (RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }catch (Exception e){
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_CurTainController");
            Log.e(TAG, "[Device_ApiLoad] - " + e.toString());
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        if( curtainAPI == null )
        {
            Log.e(TAG,"[Device_ApiLoad] - curtainAPI is null");
            return -4;
        }

        DebugLogOutput("[Device_ApiLoad] - OK");
        return 0;
    }




    /**
     * Pairs registration with the controller and the screen's broadcast filter. true adds both,
     * false removes both. The filter is touched only after the controller call succeeds, so a
     * failure returns -101 (register) or -102 (unregister) and leaves the filter unchanged. It
     * returns -1 when no API is loaded.
     */
    private int registerDeviceBR(boolean nOnOff)
    {
        DebugLogOutput("[registerDeviceBR] - Start (OnOff:" + nOnOff + ")");


        if(curtainAPI == null) {
            Log.e(TAG, "[registerDeviceBR] - heatingV2API unload !!!");
            return -1;
        }


        // The same action string must be used here, in unregistering, and in the onBrReceive
        // comparison, or broadcasts would not reach this screen.
        if (nOnOff == true) {
            try {
                curtainAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)");
            }catch (RuntimeException e){
                LogUtil.errorLogInfo("", TAG, e);
                return -101;
            }catch (Exception e) {
                Log.e(TAG, "[registerDeviceBR] - [Exception Error] heatingV2API.regChangedBR");
                Log.e(TAG, "[registerDeviceBR] - " + e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -101;
            }
            super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)");
        }
        else {
            try {
                curtainAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)");
            }catch (RuntimeException e){
                LogUtil.errorLogInfo("", TAG, e);
                return -102;
            }catch (Exception e) {
                Log.e(TAG, "[registerDeviceBR] - [Exception Error] heatingV2API.unregChangedBR");
                Log.e(TAG, "[registerDeviceBR] - " + e.toString());
                LogUtil.errorLogInfo("", TAG, e);
                return -102;
            }
            super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_HYBRIDCOOKTOP_MAIN(62000)");
        }
        return 0;
    }






    /**
     * Asks the controller to refresh the selected group for index idx, with real passed through
     * unchanged. It returns -1 when the API is missing, -2 when Refresh returns a negative value,
     * -100 when it throws, -1 when the resulting data is null, and 0 otherwise. On success, mData
     * points at the controller's data object.
     */
    private int Device_Update(boolean real, byte idx)
    {
        DebugLogOutput("[Device_Update] - Start   (real : " + real + ", index:" + idx + ")");
        if(curtainAPI == null)
        {
            Log.e(TAG, "[Device_Update] cooktopAPI unload !!!");
            return -1;
        }

        int Ret = -1;
        try {
            Ret = curtainAPI.Refresh(isLivingRoom, idx, real);
            if (Ret < 0) {
                Log.e(TAG, "[Device_Update] Refresh(" + idx + ", " + real + ")  ret = " + Ret + " / ErrorCode = " + curtainAPI.ErrorCode.ErrStr());
                return -2;
            }
        }catch(RuntimeException e){
            LogUtil.errorLogInfo("", TAG, e);
            Ret = -100;
            return Ret;
        }catch(Exception e) {
            Log.e(TAG, "[Device_Update] - [Exception Error] curtainAPI.Refresh(index:" + idx + ", real:" + real + ")");
            LogUtil.errorLogInfo("", TAG, e);
            Ret = -100;
            return Ret;
        }




        mData = curtainAPI.data;
        if(isNoUseData == true)
        {
            mData = new CurtainAPI.Data();
            mData.Device = new DataClasses.CurtainCtrl[1];
            mData.Device[0] = new DataClasses.CurtainCtrl();

            mData.Device[0].info = new DataClasses.CurtainCtrl.Info();
            mData.Device[0].info.bInstall = true;

            mData.Device[0].curtain.setCurtainGroupID((byte) 128);
            mData.Device[0].curtain.setCurtainID((byte) 1);
            mData.Device[0].curtain.setCurtainStatus((byte) 0);
        }


        if(mData == null) return -1;
        DebugLogOutput("---------------------------------------");
        DebugLogOutput("[Device_Update]");
        DebugLogOutput("---------------------------------------");
        // This line indexes Device[0] whenever mData is not null, so the controller's data must
        // hold at least one device.
        DebugLogOutput(mData.Device[0].curtain.ToDebugString((byte) 0));
        DebugLogOutput("---------------------------------------");

        DebugLogOutput("[Device_Update] - OK");
        return 0;
    }


}
