package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.artncore.wallpadapi.IntLightAPI;
import com.artncore.wallpadapi.WallPadAPI;
import com.util.LogUtil;

import kr.co.evnoto.wallpadhomectrl.R;
import kr.co.evnoto.wallpadhomectrl.declare.Common;
import kr.co.evnoto.wallpadsupport.WpadImageView;
import kr.co.evnoto.wallpadsupport.WpadScreen;

/**
 * 조명 > 거실조명 그룹설정 (MainActivity 1015, and 1011 for a panel type other than 1 or 2)
 *
 * 거실 일체형조명을 켜고 꺼서 원하는 상태를 만든 뒤 그룹(프리셋) 1, 2에 저장하고, 그룹 버튼으로 실행한다.
 * ID.java has no class for this screen; it uses the offsets of ID.LightHdcLivPopupScreenID (the same
 * six lights, two presets and their save buttons), which never share an activity with it. The
 * broadcast is ID.LightHdcLivMainScreenID.BR_LIGHT.
 */
public class LightHdcLivConifgScreen extends WpadScreen
{
	private final String TAG = "LightHdcLivConifgScreen";
	private final boolean DEBUG_LOG_ON = true;
	private final String BR_LIGHT = "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3000)";

	private int OPERATION_MODE = -1;
	private IntLightAPI intLightAPI = null;
	private IntLightAPI.Data mIntLightData = null;

	private WpadImageView Background;
	private WpadImageView[] LightBtn = new WpadImageView[6];
	private WpadImageView[] GroupBtn = new WpadImageView[2];
	private WpadImageView[] SaveBtn = new WpadImageView[2];

	private int[][] LightOnImageArray = {
			{R.drawable.popup_control_light_box_on_1_normal, R.drawable.popup_control_light_box_on_1_pressed},
			{R.drawable.popup_control_light_box_on_2_normal, R.drawable.popup_control_light_box_on_2_pressed},
			{R.drawable.popup_control_light_box_on_3_normal, R.drawable.popup_control_light_box_on_3_pressed},
			{R.drawable.popup_control_light_box_on_4_normal, R.drawable.popup_control_light_box_on_4_pressed},
			{R.drawable.popup_control_light_box_on_5_normal, R.drawable.popup_control_light_box_on_5_pressed},
			{R.drawable.popup_control_light_box_on_6_normal, R.drawable.popup_control_light_box_on_6_pressed}};
	private int[][] LightOffImageArray = {
			{R.drawable.popup_control_light_box_off_1_normal, R.drawable.popup_control_light_box_off_1_pressed},
			{R.drawable.popup_control_light_box_off_2_normal, R.drawable.popup_control_light_box_off_2_pressed},
			{R.drawable.popup_control_light_box_off_3_normal, R.drawable.popup_control_light_box_off_3_pressed},
			{R.drawable.popup_control_light_box_off_4_normal, R.drawable.popup_control_light_box_off_4_pressed},
			{R.drawable.popup_control_light_box_off_5_normal, R.drawable.popup_control_light_box_off_5_pressed},
			{R.drawable.popup_control_light_box_off_6_normal, R.drawable.popup_control_light_box_off_6_pressed}};

	/** Row n holds the positions of n+1 lights: one row up to three, then two rows. */
	private int[][][] mPos = {
			{{575,300}},
			{{470,300},{680,300}},
			{{365,300},{575,300},{785,300}},
			{{260,300},{470,300},{680,300},{890,300}},
			{{365,190},{575,190},{785,190},{470,400},{680,400}},
			{{365,190},{575,190},{785,190},{365,400},{575,400},{785,400}}};

	public LightHdcLivConifgScreen(Context context, RelativeLayout layout, WallPadAPI wpapi, int OperationMode)
	{
		super(context, layout);
		Log.i(TAG, "[START - Screen] --------------------------------------------");
		OPERATION_MODE = OperationMode;

		DebugLogOutput("[Create] - Step1 : Device API Load & Update");
		if(OPERATION_MODE == 0)
		{
			if(Device_ApiLoad(wpapi) >= 0)
				Device_Update(false);
		}
		else if(OPERATION_MODE == 1)
		{
			Sample_DataDefaultSetting();
		}
		else
		{
			DebugLogOutput("OPERATION_MODE = Other ("+OPERATION_MODE+" ... Change Mode -> MODE_NOMAL");
			OPERATION_MODE = 0;
		}

		DebugLogOutput("[Create] - Step2 : Image & Button Create");
		try
		{
			Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 3200);
			ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

			int nCount = (mIntLightData == null) ? 0 : mIntLightData.LightCount;
			if(nCount > 0 && nCount <= 6)
			{
				for(int i = 0; i < nCount; i++)
				{
					LightBtn[i] = new WpadImageView(context, 1, 131, 123,
							LightOffImageArray[i], LightOnImageArray[i], 3300 + i);
					ViewRegistration(layout, LightBtn[i], Common.ImgPosion.GetX(mPos[nCount - 1][i][0]), Common.ImgPosion.GetY(mPos[nCount - 1][i][1]));
					LightBtn[i].setTouchDelayMs(300);
				}
			}
			else
			{
				Log.e(TAG, "LightCount  Out of range!!! (" + nCount + ")");
			}

			// 그룹1 실행 / 저장, 그룹2 실행 / 저장
			GroupBtn[0] = new WpadImageView(context, 1, 240, 80, R.drawable.btn_p1_normal, R.drawable.btn_p1_pressed, 3310);
			GroupBtn[1] = new WpadImageView(context, 1, 240, 80, R.drawable.btn_p2_normal, R.drawable.btn_p2_pressed, 3311);
			SaveBtn[0] = new WpadImageView(context, 1, 120, 80, R.drawable.btn_save_normal, R.drawable.btn_save_pressed, 3312);
			SaveBtn[1] = new WpadImageView(context, 1, 120, 80, R.drawable.btn_save_normal, R.drawable.btn_save_pressed, 3313);
			for(int i = 0; i < 2; i++)
			{
				ViewRegistration(layout, GroupBtn[i], Common.ImgPosion.GetX(270 + 380 * i), Common.ImgPosion.GetY(640));
				GroupBtn[i].setTouchDelayMs(300);
				ViewRegistration(layout, SaveBtn[i], Common.ImgPosion.GetX(510 + 380 * i), Common.ImgPosion.GetY(640));
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception Error] - [Create] Image & Button");
			LogUtil.errorLogInfo("", TAG, e);
		}

		DebugLogOutput("[Create] - Step3 : Draw_Update");
		Draw_Update();

		if(OPERATION_MODE == 0)
			Device_BrRegistration(true);
	}

	private void DebugLogOutput(String output)
	{
		if(DEBUG_LOG_ON == true)
			Log.d(TAG, output);
	}

	@Override
	protected void onClose()
	{
		super.onClose();
		if(intLightAPI != null)
			Device_BrRegistration(false);
		Log.i(TAG, "[END   - Screen] ********************************************");
	}

	@Override
	protected void onBrReceive(Intent intent)
	{
		super.onBrReceive(intent);
		String action = intent.getAction();
		DebugLogOutput("[[[[ onBrReceive ]]]]  ActionName = " + action);
		if(BR_LIGHT.equals(action))
		{
			if(Device_Update(false) >= 0)
				Draw_Update();
		}
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);
		int id = v.getId();
		if(event.getAction() != MotionEvent.ACTION_UP) return;

		if(id >= 3300 && id <= 3305) // 거실 조명 1 ~ 6
		{
			int nLightIdx = id - 3300;
			DebugLogOutput("onTouchEvent [LIGHT_LIV" + (nLightIdx + 1) + "] BUTTON !!!");
			boolean bOnOff = !mIntLightData.LightStatus[nLightIdx];
			if(OPERATION_MODE == 0)
			{
				Sound().Play(Device_Control(0, (byte) (nLightIdx + 1), bOnOff) >= 0 ? 101 : 102);
			}
			else
			{
				mIntLightData.LightStatus[nLightIdx] = bOnOff;
				Sound().Play(101);
				Draw_Update();
			}
		}
		else if(id == 3310 || id == 3311) // 그룹 실행
		{
			int nGroup = id - 3310;
			DebugLogOutput("onTouchEvent [GROUP" + (nGroup + 1) + "] BUTTON !!!");
			if(OPERATION_MODE == 0)
			{
				Sound().Play(Device_Control(1, (byte) (nGroup + 1), false) >= 0 ? 101 : 102);
			}
			else
			{
				// 시연모드: 저장된 그룹 상태로 복원
				if(SampleGroup[nGroup] != null)
					System.arraycopy(SampleGroup[nGroup], 0, mIntLightData.LightStatus, 0, mIntLightData.LightCount);
				mIntLightData.ProgramStatus[nGroup] = true;
				mIntLightData.ProgramStatus[1 - nGroup] = false;
				Sound().Play(101);
				Draw_Update();
			}
		}
		else if(id == 3312 || id == 3313) // 그룹 저장
		{
			int nGroup = id - 3312;
			DebugLogOutput("onTouchEvent [SAVE_P" + (nGroup + 1) + "] BUTTON !!!");
			if(OPERATION_MODE == 0)
			{
				if(Device_Control(2, (byte) (nGroup + 1), false) >= 0) Sound().PlayMent(204);
				else Sound().Play(102);
			}
			else
			{
				SampleGroup[nGroup] = mIntLightData.LightStatus.clone();
				Sound().PlayMent(204);
			}
		}
	}

	private int Device_ApiLoad(WallPadAPI wpapi)
	{
		if(wpapi == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - wpapi is null");
			return -2;
		}
		try
		{
			intLightAPI = wpapi.Get_IntLightController();
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_ApiLoad] - [Exception Error] wpapi.Get_IntLightController");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		if(intLightAPI == null)
		{
			Log.e(TAG, "[Device_ApiLoad] - intLightAPI is null");
			return -4;
		}
		return 0;
	}

	private int Device_Update(boolean bReal)
	{
		if(intLightAPI == null) return -1;
		try
		{
			int ret = intLightAPI.Refresh(bReal);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_Update] Refresh ret (" + ret + ")   ErrorCode = " + intLightAPI.ErrorCode.ErrStr());
				return -2;
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_Update] - [Exception Error] intLightAPI.Refresh()");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		mIntLightData = intLightAPI.data;
		DebugLogOutput("[Device_Update] LightCount : " + mIntLightData.LightCount + " / AllLightStatus : " + mIntLightData.AllLightStatus);
		return 0;
	}

	/**
	 * @param nKind 0 : 조명 On/Off (nIdx = 1부터 시작하는 조명 번호), 1 : 그룹 실행, 2 : 그룹 저장 (nIdx = 1, 2)
	 */
	private int Device_Control(int nKind, byte nIdx, boolean bOnOff)
	{
		if(intLightAPI == null) return -1;
		try
		{
			int ret;
			if(nKind == 0) ret = intLightAPI.LightControl(nIdx, bOnOff);
			else if(nKind == 1) ret = intLightAPI.LightProgramControl(nIdx, (byte) 2);
			else ret = intLightAPI.LightProgramSave(nIdx);
			if(ret < 0)
			{
				Log.e(TAG, "[Device_Control] Error (" + ret + ")   ErrorCode = " + intLightAPI.ErrorCode.ErrStr());
				return -6;
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_Control] - [Exception Error] (kind:" + nKind + ", idx:" + nIdx + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -100;
		}
		return 0;
	}

	private int Device_BrRegistration(boolean bOnOff)
	{
		if(intLightAPI == null) return -1;
		try
		{
			if(bOnOff)
			{
				intLightAPI.regChangedBR(BR_LIGHT);
				super.addBrActionFilter(BR_LIGHT);
			}
			else
			{
				intLightAPI.unregChangedBR(BR_LIGHT);
				super.removeBrActionFilter(BR_LIGHT);
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
			return -101;
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Device_BrRegistration] - [Exception Error] (" + bOnOff + ")");
			LogUtil.errorLogInfo("", TAG, e);
			return -101;
		}
		return 0;
	}

	/** 조명 상태(rear = 켜짐)와 실행중인 그룹(눌림 이미지)을 그린다. */
	private void Draw_Update()
	{
		if(mIntLightData == null || mIntLightData.LightStatus == null) return;
		try
		{
			for(int i = 0; i < mIntLightData.LightCount && i < LightBtn.length; i++)
			{
				if(LightBtn[i] == null) continue;
				if(mIntLightData.LightStatus[i]) LightBtn[i].setButtonRearImage();
				else LightBtn[i].setButtonFrontImage();
			}
			for(int i = 0; i < 2; i++)
			{
				if(mIntLightData.ProgramStatus[i]) GroupBtn[i].setButtonPressedImageID();
				else GroupBtn[i].setButtonDefaultImageID();
			}
		}
		catch (RuntimeException e)
		{
			LogUtil.errorLogInfo("", TAG, e);
		}
		catch (Exception e)
		{
			Log.e(TAG, "[Exception Error] - [Draw_Update]");
			LogUtil.errorLogInfo("", TAG, e);
		}
	}

	/** 시연모드에서 저장된 그룹별 조명 상태 */
	private boolean[][] SampleGroup = new boolean[2][];

	private void Sample_DataDefaultSetting()
	{
		mIntLightData = new IntLightAPI.Data();
		mIntLightData.LightCount = 6;
		mIntLightData.LightStatus = new boolean[]{true, true, false, false, true, false};
		mIntLightData.ProgramStatus = new boolean[]{false, false};
	}
}
