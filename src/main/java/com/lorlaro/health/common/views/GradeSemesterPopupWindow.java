/*
 * Shows a drop-down popup where the user picks a grade, a semester and a paper range, and reports
 * the choice when the confirm view is tapped. The constructor finds the views and preselects
 * buttons from the given codes. Only after that does it register the change listeners, so
 * preselection does not run them and the fields are set directly instead. Afterwards each radio
 * group listener writes its code into grade, semester or paper_range, and callers read those
 * through the getters from their OnEnsureClickListener. Dismissing runs OnDismissListener1 before
 * the base class closes the window.
 */
package com.lorlaro.health.common.views;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorlaro.health.R;
import com.lorlaro.health.utils.CommonUtils;

public class GradeSemesterPopupWindow extends CustomPopupWindow {

	/**
	 * Grade code: 1 to 3 pair with rb_grade_7 to rb_grade_9, and 4 to 9 pair with rb_grade_1 to
	 * rb_grade_6.
	 */
	private int grade;
	private int semester;
	/**
	 * Paper range code, 1 or 3 as produced by dealSelectedPaperRange.
	 */
	private int paper_range;

	RadioGroup rg_semester_selector;
	RadioGroup rg_paper_selector;
	MyRadioGroup rg_grade_selector;
	TextView tv_ensure;
	View view_dismiss;
	TextView tv_grade;TextView tv_paper;
	View v_line,p_line;
	public GradeSemesterPopupWindow(Context context, final int grade, int semester, int paperRange) {
		super(context, R.layout.grade_semester);
		this.grade = grade;
		this.semester = semester;

		v_line = mRootView.findViewById(R.id.v_line);
		p_line = mRootView.findViewById(R.id.p_line);
		tv_grade = mRootView.findViewById(R.id.tv_grade);
		tv_paper = mRootView.findViewById(R.id.tv_paper_range);
		view_dismiss = mRootView.findViewById(R.id.view_dismiss);
		tv_ensure = mRootView.findViewById(R.id.tv_ensure);
		rg_semester_selector = mRootView.findViewById(R.id.rg_semester_selector);
		rg_paper_selector = mRootView.findViewById(R.id.rg_paper_selector);
		rg_grade_selector = mRootView.findViewById(R.id.rg_grade_selector);

		v_line.setVisibility(View.VISIBLE);p_line.setVisibility(View.VISIBLE);
		tv_grade.setVisibility(View.VISIBLE);tv_paper.setVisibility(View.VISIBLE);
		rg_semester_selector.setVisibility(View.VISIBLE);
		rg_paper_selector.setVisibility(View.VISIBLE);tv_ensure.setVisibility(View.VISIBLE);

		setAnimationStyle(R.style.grade_select_animation);
		setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Runs the caller's hook first, then the base class's close logic;
				// setOnDismissListener1 must be called before the window is dismissed, because
				// this line calls the hook without a check.
				onDismissListener1.doSomething();
				closePopupWindow();
			}
		});
		// Tapping this area dismisses the window, which in turn runs the dismiss listener above.
		view_dismiss.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Fields are assigned explicitly because initRadioGroup runs before initEvent, so checking
		// buttons here triggers no listener.
		setGrade(grade);
		setSemester(semester);setPaperRange(paperRange);
		initRadioGroup(grade,semester,paperRange);
		initEvent();
	}

	private void initRadioGroup(int grade,int sem, int paperRange) {
		// Maps the grade code back to its button, e.g. grade 2 checks rb_grade_8 and grade 5
		// checks rb_grade_2; codes outside 1 to 9 leave the grade group unchanged, and
		// setCheckWithoutNotif keeps the grade listener from firing.
		switch (grade) {
			case 1:
				rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_7);
				break;
			case 2:
				rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_8);
				break;
			case 3:
				rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_9);
				break;
			case 4:
				rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_1);
				break;
			case 5:
				rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_2);
				break;
			case 6:
				rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_3);
				break;
			case 7:
				rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_4);
				break;
			case 8:
				rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_5);
				break;
			case 9:
				rg_grade_selector.setCheckWithoutNotif(R.id.rb_grade_6);
				break;
		}
		// Semester 1 or 2 checks the first or second child of the group; any other value leaves
		// the current check as it is.
		if(sem==1||sem==2)
			((RadioButton)rg_semester_selector.getChildAt(sem - 1)).setChecked(true);
		// Paper range 1 checks child 0 and range 3 checks child 1 (3 - 2); other values change
		// nothing.
		if(paperRange==1) {
			((RadioButton) rg_paper_selector.getChildAt(paperRange - 1)).setChecked(true);
		}
		else if(paperRange==3){
			((RadioButton)rg_paper_selector.getChildAt(paperRange-2)).setChecked(true);
		}
	}

	private void initEvent() {
		// Each listener only stores the selected code in its field; nothing reaches the caller
		// until the confirm view is tapped.
		rg_grade_selector.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				dealSelectedGrade(checkedId);
				
			}
		});
		rg_semester_selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				semester = dealSelectedSemester(checkedId);
			}
		});
		rg_paper_selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				paper_range = dealSelectedPaperRange(checkedId);
			}
		});
		tv_ensure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records a count event for the confirm tap before handing control to the caller,
				// which must have set onEnsureClickListener.
				CommonUtils.getCountByUmeng(context, "ensureGradeSemester");
				onEnsureClickListener.onClickEnsure();
			}
		});
	}
	
	/**
	 * Inverse of the grade switch in initRadioGroup, e.g. rb_grade_3 gives 6 and rb_grade_9 gives
	 * 3; an unknown id leaves grade unchanged.
	 */
	private void dealSelectedGrade(int checkedId) {
		switch (checkedId) {
		case R.id.rb_grade_1:
			grade = 4;
			break;
		case R.id.rb_grade_2:
			grade = 5;
			break;
		case R.id.rb_grade_3:
			grade = 6;
			break;
		case R.id.rb_grade_4:
			grade = 7;
			break;
		case R.id.rb_grade_5:
			grade = 8;
			break;
		case R.id.rb_grade_6:
			grade = 9;
			break;
		case R.id.rb_grade_7:
			grade = 1;
			break;
		case R.id.rb_grade_8:
			grade = 2;
			break;
		case R.id.rb_grade_9:
			grade = 3;
			break;
		}
		
	}

	@Override
	protected void setBackground() {
		setBack();
	}
	
	public interface OnDismissListener1{
		void doSomething();
	}

	public OnDismissListener1 onDismissListener1;
	public void setOnDismissListener1(OnDismissListener1 onDismissListener1){
		this.onDismissListener1 = onDismissListener1;
	}
	/**
	 * Grade buttons are set without notification, so grade is assigned here directly. Semester
	 * and paper buttons fire their listeners when the checked button changes, which updates those
	 * fields.
	 */
	public void show(View view, int grade, int semester,int paperRange) {
		setGrade(grade);
		initRadioGroup(grade,semester,paperRange);
		this.showAsDropDown(view);
	}
	
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public int getSemester() {
		return semester;
	}
	public void setSemester(int semester) {
		this.semester = semester;
	}

	public int getPaperRange() {
		return paper_range;
	}
	public void setPaperRange(int paper_range) {
		this.paper_range = paper_range;
	}

	public OnEnsureClickListener onEnsureClickListener;

	public interface OnEnsureClickListener {
		void onClickEnsure();
	}

	public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
		this.onEnsureClickListener = onEnsureClickListener;
	}

	/**
	 * Only rb_textbook_2 yields 3; any other checked id yields 1.
	 */
	private int dealSelectedPaperRange(int checkedId) {
		int range = 1;
		switch (checkedId) {
			case R.id.rb_textbook_2:range = 3;break;
		}
		return range;
	}

	/**
	 * Only rb_sem_2 yields 2; every other id yields 1.
	 */
	private int dealSelectedSemester(int checkedId) {
		int sem = 1;
		switch (checkedId) {
			case R.id.rb_sem_2:sem = 2;break;
		}
		return sem;
	}
}
