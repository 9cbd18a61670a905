/*
 * Lets the living-room integrated lights be switched one by one, saves the current on/off pattern
 * as group 1 or 2, and runs a saved group. The constructor fills mIntLightData from the device
 * through LightHdcLivBase, or from fixed sample data in mode 1. It then builds the light buttons
 * placed by mPos, the two group buttons and the two save buttons, draws once, and registers for
 * broadcasts only in mode 0. Touches act on ACTION_UP. In mode 0 group run and save go to
 * Device_LightProgram; in mode 1 groups are kept in SampleGroup and copied into mIntLightData
 * before Draw_Update redraws.
 */
package kr.co.evnoto.wallpadhomectrl.screen.screen_light;

import android.content.Context;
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

/**
 * 조명 > 거실조명 그룹설정 (MainActivity 1015, and 1011 for a panel type other than 1 or 2)
 *
 * 거실 일체형조명을 켜고 꺼서 원하는 상태를 만든 뒤 그룹(프리셋) 1, 2에 저장하고, 그룹 버튼으로 실행한다.
 * ID.java has no class for this screen; it uses the offsets of ID.LightHdcLivPopupScreenID (the same
 * six lights, two presets and their save buttons), which never share an activity with it. The
 * broadcast is ID.LightHdcLivMainScreenID.BR_LIGHT. The controller part is LightHdcLivBase's.
 */
public class LightHdcLivConifgScreen extends LightHdcLivBase
{
	private WpadImageView Background;
	/**
	 * Holds one button per light, up to six; slots past LightCount stay null.
	 */
	private WpadImageView[] LightBtn = new WpadImageView[6];
	private WpadImageView[] GroupBtn = new WpadImageView[2];
	private WpadImageView[] SaveBtn = new WpadImageView[2];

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
		super(context, layout, "LightHdcLivConifgScreen", "kr.co.evnoto.wallpadhomectrl.BR_LIGHT(3000)", OperationMode);

		DebugLogOutput("[Create] - Step1 : Device API Load & Update");
		// Mode 0 asks the device; mode 1 uses sample data; any other value is forced to 0 and
		// handled like mode 0. Device_Update runs only if the API loaded, so mIntLightData can
		// still be null here.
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
			if(Device_ApiLoad(wpapi) >= 0)
				Device_Update(false);
		}

		DebugLogOutput("[Create] - Step2 : Image & Button Create");
		try
		{
			Background = new WpadImageView(context, 0, 1280, 690, R.drawable.bg_body, 0, 3200);
			ViewRegistration(layout, Background, Common.ImgPosion.GetX(0), Common.ImgPosion.GetY(110));

			// A count of 0 covers missing data. Row nCount-1 of mPos gives each button's place:
			// with 5 lights, row 4 puts three buttons at y 190 and two at y 400.
			int nCount = (mIntLightData == null) ? 0 : mIntLightData.LightCount;
			if(nCount > 0 && nCount <= 6)
			{
				for(int i = 0; i < nCount; i++)
				{
					LightBtn[i] = new WpadImageView(context, 1, 131, 123,
							LightOffImageArray[i], LightOnImageArray[i], 3300 + i);
					ViewRegistration(layout, LightBtn[i], Common.ImgPosion.GetX(mPos[nCount - 1][i][0]), Common.ImgPosion.GetY(mPos[nCount - 1][i][1]));
					// The 300 ms touch delay keeps one press from toggling a light twice.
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
				// Each save button sits right after its group button. Group 1 spans x 270 to 510
				// and its save button starts at 510; group 2 starts 380 further, at 650, and its
				// save button at 890.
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
		// Runs even if creation threw, because Draw_Update returns early when there is no light
		// data.
		Draw_Update();

		if(OPERATION_MODE == 0)
			Device_BrRegistration(true);
	}

	@Override
	protected void onTouchEvent(View v, MotionEvent event)
	{
		super.onTouchEvent(v, event);
		int id = v.getId();
		if(event.getAction() != MotionEvent.ACTION_UP) return;

		// Button ids are 3300 + index, so id 3302 toggles light index 2.
		if(id >= 3300 && id <= 3305) // 거실 조명 1 ~ 6
		{
			int nLightIdx = id - 3300;
			DebugLogOutput("onTouchEvent [LIGHT_LIV" + (nLightIdx + 1) + "] BUTTON !!!");
			Util_LightToggle(nLightIdx);
		}
		else if(id == 3310 || id == 3311) // 그룹 실행
		{
			int nGroup = id - 3310;
			DebugLogOutput("onTouchEvent [GROUP" + (nGroup + 1) + "] BUTTON !!!");
			if(OPERATION_MODE == 0)
			{
				// Group numbers sent to the device start at 1. The second argument false runs the
				// stored group, and true (below) stores the current state. Sound 101 plays when
				// the result is 0 or more, 102 otherwise.
				Sound().Play(Device_LightProgram((byte) (nGroup + 1), false) >= 0 ? 101 : 102);
			}
			else
			{
				// 시연모드: 저장된 그룹 상태로 복원
				if(SampleGroup[nGroup] != null)
					System.arraycopy(SampleGroup[nGroup], 0, mIntLightData.LightStatus, 0, mIntLightData.LightCount);
				// Only one group shows as running: 1 - nGroup selects the other one (0 gives 1, 1
				// gives 0), and that one is cleared.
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
				if(Device_LightProgram((byte) (nGroup + 1), true) >= 0) Sound().PlayMent(204);
				else Sound().Play(102);
			}
			else
			{
				// Stores a copy, so later toggles of LightStatus do not change what this group
				// restores.
				SampleGroup[nGroup] = mIntLightData.LightStatus.clone();
				Sound().PlayMent(204);
			}
		}
	}

	/** 조명 상태(rear = 켜짐)와 실행중인 그룹(눌림 이미지)을 그린다. */
	@Override
	protected void Draw_Update()
	{
		if(mIntLightData == null || mIntLightData.LightStatus == null) return;
		try
		{
			Draw_Lights(LightBtn);
			for(int i = 0; i < 2; i++)
			{
				// ProgramStatus decides which group button shows its pressed image.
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
		// Six sample lights, with indices 0, 1 and 4 on.
		mIntLightData.LightStatus = new boolean[]{true, true, false, false, true, false};
		mIntLightData.ProgramStatus = new boolean[]{false, false};
	}
}
