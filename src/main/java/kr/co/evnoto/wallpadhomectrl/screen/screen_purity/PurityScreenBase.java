package kr.co.evnoto.wallpadhomectrl.screen.screen_purity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.PurityAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.screen.DeviceScreen;

/**
 * What PurityMainScreen and its room popup PurityPopupScreen share: the rooms of PurityAPI (mData),
 * their names, the commands (what: 0 power, 1 mode, 2 volume, 3 sleep; value 1 / 0 for on / off) on
 * the device or the sample rooms, and the sample rooms handed between the two as the extras "POWER",
 * "MODE", "VOLUME" and "SLEEP".
 */
abstract class PurityScreenBase extends DeviceScreen<PurityAPI> {
    /** Mode names by mode code 1 to 5 (PurityAPI.Data.Room.Mode). */
    private final static String[] MODE_NAME = {"", "청정", "환기", "청정환기", "자동", "AI"};

    protected PurityAPI.Data mData = null;
    protected String[] mRoomNameList = null;

    PurityScreenBase(Context context, RelativeLayout layout, String tag, String br, int Mode) {
        super(context, layout, tag, br, Mode);
    }

    protected static String getModeName(byte Mode) {
        return (Mode >= 1 && Mode < MODE_NAME.length) ? MODE_NAME[Mode] : "";
    }

    protected String getRoomName(int i) {
        return (mRoomNameList != null && i < mRoomNameList.length) ? mRoomNameList[i] : "방" + i;
    }

    /** The change broadcast carries the changed room ("STATUS", -1: all). */
    @Override
    protected void Device_Changed(Intent intent) {
        byte RoomIdx = intent.getByteExtra("STATUS", (byte) 0xf0);
        if (RoomIdx == (byte) 0xf0) return;
        if (Device_Update(false, RoomIdx) >= 0 && isDrawn(RoomIdx)) Draw_Update();
    }

    /** Whether a change of room idx (-1: all) shows on this screen. */
    protected boolean isDrawn(byte idx) {
        return true;
    }

    @Override
    protected PurityAPI Device_Controller(WallPadAPI wpapi) {
        return wpapi.Get_PurityController();
    }

    @Override
    protected int Device_Refresh(boolean RealUpdate, byte idx) {
        int ret = api.Refresh(idx, RealUpdate);
        if (ret < 0) return ret;
        mData = api.data;
        for (byte i = 0; i < mData.DeviceCnt; i++) DebugLogOutput(mData.Device[i].ToDebugString(i));
        return ret;
    }

    @Override
    protected int Device_Command(int what, byte idx, int value) {
        if (what == 0) return api.SetPower(idx, value == 1);
        else if (what == 1) return api.SetMode(idx, (byte) value);
        else if (what == 2) return api.SetVolume(idx, (byte) value);
        else return api.SetSleep(idx, value == 1);
    }

    @Override
    protected void Sample_Control(int what, byte idx, int value) {
        for (int i = 0; i < mData.DeviceCnt; i++) {
            if (idx != -1 && idx != i) continue;
            PurityAPI.Data.Room room = mData.Device[i];
            if (what == 0) room.Power = value == 1;
            else if (what == 1) room.Mode = (byte) value;
            else if (what == 2) room.Volume = (byte) value;
            else room.Sleep = value == 1;
        }
    }

    /** Puts the sample rooms into intent. */
    protected void putRooms(Intent intent) {
        int n = mData.DeviceCnt;
        boolean[] power = new boolean[n], sleep = new boolean[n];
        byte[] mode = new byte[n], volume = new byte[n];
        for (int i = 0; i < n; i++) {
            power[i] = mData.Device[i].Power;
            mode[i] = mData.Device[i].Mode;
            volume[i] = mData.Device[i].Volume;
            sleep[i] = mData.Device[i].Sleep;
        }
        intent.putExtra("POWER", power);
        intent.putExtra("MODE", mode);
        intent.putExtra("VOLUME", volume);
        intent.putExtra("SLEEP", sleep);
    }

    /** Takes the sample rooms from the extras of putRooms: into new rooms (bCreate) or into the rooms there are. */
    protected void getRooms(Intent intent, boolean bCreate) {
        try {
            boolean[] power = intent.getBooleanArrayExtra("POWER");
            byte[] mode = intent.getByteArrayExtra("MODE");
            byte[] volume = intent.getByteArrayExtra("VOLUME");
            boolean[] sleep = intent.getBooleanArrayExtra("SLEEP");
            if (bCreate) {
                mData.DeviceCnt = (byte) power.length;
                mData.Device = new PurityAPI.Data.Room[power.length];
            }
            for (int i = 0; i < mData.DeviceCnt && i < power.length; i++) {
                if (bCreate) mData.Device[i] = new PurityAPI.Data.Room();
                mData.Device[i].Power = power[i];
                mData.Device[i].Mode = mode[i];
                mData.Device[i].Volume = volume[i];
                mData.Device[i].Sleep = sleep[i];
            }
        } catch (RuntimeException e) {
            LogUtil.errorLogInfo("", TAG, e);
        } catch (Exception e) {
            Log.e(TAG, "[getRooms] - [Exception Error] sample data");
            LogUtil.errorLogInfo("", TAG, e);
        }
    }
}
