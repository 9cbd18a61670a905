/*
 * Lists the rooms whose energy-meter data has outlets, showing up to six room boxes per page with
 * the present power of up to three outlets in each box. The constructor loads EnergyMeterAPI and
 * refreshes all rooms (mode 0), or builds sample data (mode 1). Create_Pages then maps page slots
 * to room indexes, Draw_Page builds the boxes of one page, and Draw_Update fills in their texts.
 * Change broadcasts refresh one room and redraw the screen. A tap on a room name opens popup 33000
 * with the slot table, and in sample mode also with the data as a string, which comes back through
 * onPopupResult. The broadcast is registered after the first drawing and unregistered in onClose.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_concent;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.commons.DataClasses;
import com.artncore.wallpadapi.EnergyMeterAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.MainActivity;
import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;
import kr.co.evnoto.wallpadsupport.WpadTextView;

/**
 * KNX 콘센트 메인화면 (1051 on panel type 2, ID.KnxConcent, BASE 32000). The KNX rooms' outlets are
 * on the room energy meters (EnergyMeterAPI, broadcast BR_ENERGYMETER(32000)). One box per room with
 * outlets, six per page, each showing the present power of up to three outlets; a room name opens
 * popup 33000 (ConcentKnxPopupScreen). View ids: 32110+slot box, 32210+slot room name, 32310+slot
 * name text, 32320+slot*3+n outlet power, 32250/32251 page prev/next, 32350 page number.
 */
public class ConcentKnxMainScreen extends WpadScreen {
    private final String TAG = "ConcentKnxMainScreen";
    private final boolean DEBUG_LOG_ON = true;

    private WpadImageView Background = null;
    private WpadImageView PrevBtn = null;
    private WpadImageView NextBtn = null;
    private WpadTextView PageNumText = null;
    /**
     * Holds only the boxes of the current page; slots beyond the page's room count stay null.
     */
    private RoomView[] roomView = new RoomView[6];

    /**
     * Any value other than 0 or 1 is changed to 0 in the constructor.
     */
    private int OPERATION_MODE = -1;	// 0 : Nomal , 1 : Business Sample
    private String[] mRoomNameList = null;
    private EnergyMeterAPI.Data mData = null;
    private int mConDeviceCount = 0;
    /**
     * Only rooms with ConCnt above 0 get a slot; the sample counts {2,3,1,2,0,2} give the table
     * {0,1,2,3,5}.
     */
    private int[] mConDeviceTable = null;	// slot -> room index
    /**
     * One-based page number.
     */
    private int mCurrentPage = 1;
    private int mTotalPage = 1;

    /** Box positions by box count on the page (row) and slot (column), centred in the body. */
    private int[][][] mPos = new int[][][] {
            { {531,315}, { 0,  0}, {  0,  0}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {422,315}, {640,315}, {  0,  0}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {313,315}, {531,315}, {749,315}, {  0,  0}, {  0,  0}, {  0,  0} },
            { {422,168}, {640,168}, {422,462}, {640,462}, {  0,  0}, {  0,  0} },
            { {313,168}, {531,168}, {749,168}, {422,462}, {640,462}, {  0,  0} },
            { {313,168}, {531,168}, {749,168}, {313,462}, {531,462}, {749,462} }
    };

    /**
     * Stays null in sample mode or when loading fails, and onClose checks this before
     * unregistering.
     */
    private EnergyMeterAPI energyMeterAPI = null;

    public ConcentKnxMainScreen(Context context, RelativeLayout layout, WallPadAPI wallPadAPI, int operationMode, String[] roomNameList) {
        super(context, layout);
        Log.i(TAG, "[START - Screen] --------------------------------------------");

        DebugLogOutput("[Create] - Step1 : Data Create");
        OPERATION_MODE = operationMode;
        mRoomNameList = roomNameList;

        DebugLogOutput("[Create] - Step2 : Device API Load & Update");
        if(OPERATION_MODE == 0) {
            // The first refresh passes index -1, for which Device_Update logs every room.
            if(Device_ApiLoad(wallPadAPI) >= 0)
                Device_Update(false, (byte) -1);
        }
        else if(OPERATION_MODE == 1) {
            Sample_DataDefaultSetting();
        }
        else {
            DebugLogOutput("OPERATION_MODE = Other ("+OPERATION_MODE+" ... Change Mode -> MODE_NOMAL");
            // An unknown mode is handled as mode 0 from here on, including in the later mode
            // checks.
            OPERATION_MODE = 0;
            if(Device_ApiLoad(wallPadAPI) >= 0)
                Device_Update(false, (byte) -1);
        }

        DebugLogOutput("[Create] - Step3 : Image Create");
        Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 32100);
        ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));
        Create_Pages();

        DebugLogOutput("[Create] - Step4 : Draw_Update");
        Draw_Page(mCurrentPage);
        // Registration comes last, after the boxes exist, and happens only in mode 0.
        if(OPERATION_MODE == 0)
            Device_BrRegistration(true);
    }

    /** The outlet table from mData, the page count, and with more than one page the page buttons (made once). */
    private void Create_Pages() {
        // Without room data the table is left as it is, so the count stays 0 and one empty page is
        // shown.
        if(mData != null && mData.Em != null && mData.Em.eachRoom != null)
            Util_MakeConcentDeviceTable();
        // This rounds up: 5 rooms give (5+5)/6 = 1 page and 7 rooms give 2; 0 rooms still give 1
        // page.
        mTotalPage = Math.max(1, (mConDeviceCount + 5) / 6);
        // The null test keeps a second call from onBrReceive from adding the buttons twice; once
        // made, they are never removed.
        if(mTotalPage > 1 && PrevBtn == null) {
            PrevBtn = new WpadImageView(getContext(), 1, 66, 66, R.drawable.btn_back_normal, R.drawable.btn_back_pressed, 32250);
            ViewRegistration(getLayout(), PrevBtn, Common.ImgPosion.GetX(150), Common.ImgPosion.GetY(422));
            PrevBtn.setTouchDelayMs(300);
            NextBtn = new WpadImageView(getContext(), 1, 66, 66, R.drawable.btn_next_normal, R.drawable.btn_next_pressed, 32251);
            ViewRegistration(getLayout(), NextBtn, Common.ImgPosion.GetX(1064), Common.ImgPosion.GetY(422));
            NextBtn.setTouchDelayMs(300);
            PageNumText = new WpadTextView(getContext(), false, 200, 30, 17, -1, 22, false, 32350);
            ViewRegistration(getLayout(), PageNumText, Common.ImgPosion.GetX(540), Common.ImgPosion.GetY(760));
        }
    }

    private void DebugLogOutput(String debugString) {
        if(DEBUG_LOG_ON) Log.d(TAG, debugString);
    }

    @Override
    protected void onClose() {
        super.onClose();
        if(energyMeterAPI != null)
            Device_BrRegistration(false);
        Log.i(TAG, "[END   - Screen] ********************************************");
    }

    @Override
    protected void onPopupResult(Intent intent) {
        DebugLogOutput("[[[[ onPopupResult ]]]]");
        // Only the sample-mode popup returns data: "SCREEN"=33000 and "ConcentData".
        if(intent == null || intent.getIntExtra("SCREEN", -1) != 33000 || mData == null) return;
        try {
            String[] tokens = intent.getStringExtra("ConcentData").split(";");
            if(!tokens[0].equals("ConcentData")) return;
            int k = 1;
            // Tokens are read in the order onTouchEvent writes them; the number of rooms comes
            // from mData, not from the string.
            for(int i=0; i<mData.RoomCnt; i++) {
                byte concentCnt = Byte.parseByte(tokens[k++]);
                for(int j=0; j<concentCnt; j++) {
                    mData.Em.eachRoom[i].ConOnOff[j] = (Byte.parseByte(tokens[k++]) == DataClasses.MultiSwitch.OUTLET_STATUS.On);
                    // A room has one mode; every outlet carries it.
                    mData.Em.eachRoom[i].ConMode = (Byte.parseByte(tokens[k++]) == DataClasses.MultiSwitch.OUTLET_MODE.Auto);
                    mData.Em.eachRoom[i].ConNowPw[j] = Double.parseDouble(tokens[k++]);
                    mData.Em.eachRoom[i].ConCutOffVal[j] = Double.parseDouble(tokens[k++]);
                }
            }
        }
        catch (RuntimeException e) {
            // A parse error stops partway; rooms read before it keep their new values, and the
            // redraw below still runs.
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
        if("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(32000)".equals(action)) {
            // The default (byte) 0xf0 marks a broadcast without a STATUS extra, and such a
            // broadcast is ignored.
            byte index = intent.getByteExtra("STATUS", (byte) 0xf0);
            if(index == (byte) 0xf0) return;
            // When the first data arrives only now, the table and pages are built here; later
            // updates redraw the values but never rebuild the slot table.
            boolean wasEmpty = (mData == null);
            if(Device_Update(false, index) >= 0) {
                if(wasEmpty && mData.Em != null && mData.Em.eachRoom != null) {
                    Create_Pages();
                    Draw_Page(mCurrentPage);
                }
                else
                    Draw_Update();
            }
        }
    }

    @Override
    protected void onTouchEvent(View view, MotionEvent event) {
        super.onTouchEvent(view, event);
        int id = view.getId();
        // The base receives every event, but only ACTION_UP acts here.
        if(event.getAction() != MotionEvent.ACTION_UP) return;

        if(id >= 32210 && id <= 32215) {	// 방 팝업
            // Turns the page slot into a table position; for example, page 2 and id 32213 give
            // position 9.
            int roomIndex = Util_GetDeviceIndex((mCurrentPage - 1) * 6 + (id - 32210));
            DebugLogOutput("onTouchEvent [Room_TITLE_"+(id - 32209)+"] BUTTON !!!");
            // A negative index means there is no table or the slot is past its end, so the tap
            // only plays the error sound.
            if(roomIndex < 0) { Sound().Play(102); return; }
            Sound().Play(101);
            Intent intent = new Intent();
            intent.putExtra("ROOM_INDEX", roomIndex);
            intent.putExtra("ROOM_NAME_ARRAY", mRoomNameList);
            intent.putExtra("CONDEVICE_COUNT", mConDeviceCount);
            intent.putExtra("CONDEVICE_TABLE", mConDeviceTable);
            if(OPERATION_MODE == 1) {
                // DeviceCnt counts all rooms, including those with no outlets, which are written
                // with a count of 0.
                intent.putExtra("DeviceCnt", mData.RoomCnt);
                // Same layout that onPopupResult reads: for each room its outlet count, then
                // status, mode, present power and cut-off value for each outlet.
                StringBuilder data = new StringBuilder("ConcentData;");
                for(int i=0; i<mData.RoomCnt; i++) {
                    DataClasses.EnergyMeter.EachRoom room = mData.Em.eachRoom[i];
                    data.append(room.ConCnt).append(";");
                    for(int j=0; j<room.ConCnt; j++)
                        data.append(room.ConOnOff[j] ? DataClasses.MultiSwitch.OUTLET_STATUS.On : DataClasses.MultiSwitch.OUTLET_STATUS.Off).append(";")
                            .append(room.ConMode ? DataClasses.MultiSwitch.OUTLET_MODE.Auto : DataClasses.MultiSwitch.OUTLET_MODE.Always).append(";")
                            .append(room.ConNowPw[j]).append(";").append(room.ConCutOffVal[j]).append(";");
                }
                intent.putExtra("ConcentData", data.toString());
            }
            ((MainActivity) getContext()).StartPopup(33000, intent);
        }
        else if(id == 32250 || id == 32251) {	// 페이지 이동
            Sound().Play(101);
            // Paging wraps around: Prev on page 1 goes to the last page, and Next on the last page
            // goes to page 1.
            mCurrentPage += (id == 32250) ? -1 : 1;
            if(mCurrentPage < 1) mCurrentPage = mTotalPage;
            if(mCurrentPage > mTotalPage) mCurrentPage = 1;
            Draw_Page(mCurrentPage);
        }
    }

    //**********************************************************************************************
    // Draw
    //**********************************************************************************************
    /** Removes the boxes of the old page and builds the boxes of this page. */
    private void Draw_Page(int page) {
        // Every old box is removed before the new page is built, so no view from the previous page
        // remains.
        for(int i=0; i<roomView.length; i++) {
            if(roomView[i] != null) roomView[i].Remove();
            roomView[i] = null;
        }
        int first = (page - 1) * 6;
        // The last page may hold fewer boxes; for example, 7 rooms give 1 box on page 2.
        int count = Math.min(6, mConDeviceCount - first);
        for(int i=0; i<count; i++) {
            try {
                // The row of mPos is chosen by the number of boxes; for example, with 5 boxes,
                // slot 3 is placed at {422,462}. If creation fails, the slot stays null and
                // Draw_Update skips it.
                roomView[i] = new RoomView(Common.ImgPosion.GetX(mPos[count-1][i][0]), Common.ImgPosion.GetY(mPos[count-1][i][1]), i);
            }
            catch (RuntimeException e) {
                LogUtil.errorLogInfo("", TAG, e);
            }
            catch (Exception e) {
                Log.e(TAG, "[Exception Error] - [Draw_Page] roomView new : "+e.toString());
                LogUtil.errorLogInfo("", TAG, e);
            }
        }
        // The page text exists only when there is more than one page.
        if(PageNumText != null) PageNumText.setText(page + " / " + mTotalPage);
        Draw_Update();
    }

    private void Draw_Update() {
        // Without data, boxes already built keep their empty texts.
        if(mData == null || mData.Em == null) return;
        for(int i=0; i<roomView.length; i++) {
            int roomIndex = Util_GetDeviceIndex((mCurrentPage - 1) * 6 + i);
            if(roomView[i] == null || roomIndex < 0) continue;
            // Names are looked up by room index, not by slot; with a short list the title is left
            // unset.
            if(mRoomNameList != null && roomIndex < mRoomNameList.length)
                roomView[i].TitleText.setText(mRoomNameList[roomIndex]);
            DataClasses.EnergyMeter.EachRoom room = mData.Em.eachRoom[roomIndex];
            // At most three outlets are shown, and rows past ConCnt are hidden without their power
            // text being set.
            for(int j=0; j<3; j++) {
                if(j < room.ConCnt) roomView[i].ElecText[j].setText(String.format("%.1f W", room.ConNowPw[j]));
                roomView[i].NumImg[j].setVisibility(j < room.ConCnt ? View.VISIBLE : View.GONE);
                roomView[i].ElecText[j].setVisibility(j < room.ConCnt ? View.VISIBLE : View.GONE);
            }
        }
    }

    //**********************************************************************************************
    // Util
    //**********************************************************************************************
    private void Util_MakeConcentDeviceTable() {
        // The first pass counts rooms with outlets to size the table, and the second pass fills it
        // in room order.
        int count = 0;
        for(int i=0; i<mData.RoomCnt; i++)
            if(mData.Em.eachRoom[i].ConCnt > 0) count++;
        mConDeviceCount = count;
        // With no such rooms the table is null, and Util_GetDeviceIndex then returns -100.
        mConDeviceTable = (count > 0) ? new int[count] : null;
        count = 0;
        for(int i=0; i<mData.RoomCnt; i++)
            if(mData.Em.eachRoom[i].ConCnt > 0) mConDeviceTable[count++] = i;
        Log.i(TAG, "[Util_MakeConcentDeviceTable] mConDeviceCount ["+mConDeviceCount+"]");
    }

    /**
     * Returns -100 when there is no table and -101 when the slot is past its end; both are
     * negative, which callers treat as an empty slot.
     */
    private int Util_GetDeviceIndex(int slot) {
        if(mConDeviceTable == null) return -100;
        if(mConDeviceTable.length <= slot) return -101;
        return mConDeviceTable[slot];
    }

    //**********************************************************************************************
    // Device (EnergyMeterAPI)
    //**********************************************************************************************
    private int Device_ApiLoad(WallPadAPI wallPadAPI) {
        // Returns -2 without a WallPadAPI, -100 on an exception and -4 when no controller is
        // returned; the constructor only tests for 0 or more.
        if(wallPadAPI == null) {
            Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
            return -2;
        }
        try {
            energyMeterAPI = wallPadAPI.Get_EnergyMeterController();
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e) {
            Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_EnergyMeterController");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        if(energyMeterAPI == null) {
            Log.e(TAG, "[Device_ApiLoad] - energyMeterAPI is null");
            return -4;
        }
        return 0;
    }

    private int Device_BrRegistration(boolean onOff) {
        if(energyMeterAPI == null) return -1;
        try {
            if(onOff) energyMeterAPI.regChangedBR("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(32000)");
            else      energyMeterAPI.unregChangedBR("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(32000)");
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -101;
        }
        catch (Exception e) {
            Log.e(TAG, "[Device_BrRegistration] - [Exception Error] energyMeterAPI.(un)regChangedBR");
            LogUtil.errorLogInfo("", TAG, e);
            return -101;
        }
        // The action filter changes only after the API call succeeds; on failure the method
        // returns -101 and the filter is left as it was.
        if(onOff) super.addBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(32000)");
        else      super.removeBrActionFilter("kr.co.evnoto.wallpadhomectrl.BR_ENERGYMETER(32000)");
        return 0;
    }

    private int Device_Update(boolean real, byte index) {
        if(energyMeterAPI == null) return -1;
        try {
            // real is false for both callers in this class: the constructor (index -1) and the
            // broadcast handler (the changed room).
            int ret = energyMeterAPI.Refresh(index, real);
            if(ret < 0) {
                Log.e(TAG, "[Device_Update] Refresh("+index+", "+real+")  ret = "+ret+" / ErrorCode = "+energyMeterAPI.ErrorCode.ErrStr());
                return -2;
            }
        }
        catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        catch (Exception e) {
            Log.e(TAG, "[Device_Update] - [Exception Error] energyMeterAPI.Refresh(index:"+index+", real:"+real+")");
            LogUtil.errorLogInfo("", TAG, e);
            return -100;
        }
        // A room count of zero or less is rejected, and mData keeps its previous value, which is
        // null at start.
        if(energyMeterAPI.data.RoomCnt <= 0) {
            Log.e(TAG, "[Device_Update] - RoomCnt Out of range !!! (RoomCnt:"+energyMeterAPI.data.RoomCnt+")");
            return -10;
        }
        // mData refers to the API's own data object, so later reads see that object's contents.
        mData = energyMeterAPI.data;
        for(byte i=0; i<mData.RoomCnt; i++)
            if(index == -1 || index == i) DebugLogOutput(mData.Em.eachRoom[i].ToDebugString(i));
        return 0;
    }

    //**********************************************************************************************
    // Business Sample Data
    //**********************************************************************************************
    private void Sample_DataDefaultSetting() {
        // Six rooms; room 4 has no outlet, so five boxes are shown.
        byte[] concentCnt = { 2, 3, 1, 2, 0, 2 };
        // One power per room, given to all of its outlets, and outlets are on only where that
        // power is above 0. For example, room 1 has three outlets at 0 W, all off, and room 5 has
        // two outlets at 500 W; every cut-off value is 10.
        double[] nowPw = { 50, 0, 70, 25, 0, 500 };
        mData = new EnergyMeterAPI.Data();
        mData.RoomCnt = 6;
        mData.Em.eachRoom = new DataClasses.EnergyMeter.EachRoom[mData.RoomCnt];
        for(int i=0; i<mData.RoomCnt; i++) {
            mData.Em.eachRoom[i] = new DataClasses.EnergyMeter.EachRoom();
            mData.Em.eachRoom[i].setConCnt(concentCnt[i]);
            mData.Em.eachRoom[i].ConMode = false;
            for(int j=0; j<concentCnt[i]; j++) {
                mData.Em.eachRoom[i].ConOnOff[j] = (nowPw[i] > 0);
                mData.Em.eachRoom[i].ConNowPw[j] = nowPw[i];
                mData.Em.eachRoom[i].ConCutOffVal[j] = 10;
            }
        }
    }

    /** One room box: background, room name button and text, and up to three outlet powers. */
    private class RoomView {
        public WpadImageView RoomBg = null;
        public WpadImageView TitleBtn = null;
        public WpadTextView TitleText = null;
        public WpadImageView[] NumImg = new WpadImageView[3];
        public WpadTextView[] ElecText = new WpadTextView[3];

        private RoomView(int x, int y, int slot) {
            // The box uses id 32110+slot, but the number images below use 32120+j in every box.
            RoomBg = new WpadImageView(getContext(), 0, 218, 250, R.drawable.control_concent_socketbox_bg, 0, slot+32110);
            ViewRegistration(getLayout(), RoomBg, x, y);
            TitleBtn = new WpadImageView(getContext(), 1, 198, 56,
                    R.drawable.control_concent_socketbox_btn_roomname_off_normal, R.drawable.control_concent_socketbox_btn_roomname_off_pressed, slot+32210);
            // The title text has the same position and size as the button, so the name is drawn
            // over it.
            ViewRegistration(getLayout(), TitleBtn, x + 10, y + 10);
            // Sets a touch delay of 500 on the room name button, against 300 on the page buttons.
            TitleBtn.setTouchDelayMs(500);
            TitleText = new WpadTextView(getContext(), false, 198, 56, 17, -1, 30, true, slot+32310);
            ViewRegistration(getLayout(), TitleText, x + 10, y + 10);
            for(int j=0; j<3; j++) {
                NumImg[j] = new WpadImageView(getContext(), 0, 26, 26, new int[] { R.drawable.popup_concent_num1, R.drawable.popup_concent_num2, R.drawable.popup_concent_num3 }[j], 0, 32120 + j);
                ViewRegistration(getLayout(), NumImg[j], x + 30, y + 96 + j * 50);
                ElecText[j] = new WpadTextView(getContext(), false, 130, 40, 17, -1, 24, false, 32320 + slot * 3 + j);
                ViewRegistration(getLayout(), ElecText[j], x + 66, y + 89 + j * 50);
            }
        }

        private void Remove() {
            // Without a layout nothing is removed.
            if(getLayout() == null) return;
            getLayout().removeView(RoomBg);
            getLayout().removeView(TitleBtn);
            getLayout().removeView(TitleText);
            for(int j=0; j<3; j++) {
                getLayout().removeView(NumImg[j]);
                getLayout().removeView(ElecText[j]);
            }
        }
    }
}
