/*
 * Binds one blank of a fill-in question in a list: a numbered radio button marks whether the blank
 * is filled, and an EditText holds the answer. The adapter chooses the mode. In edit mode the
 * holder restores the saved text and reports each change on the event bus as a
 * PaintFillInAnswEvent carrying testIndex, the position and the text. In review mode it shows the
 * saved answer read-only and styles it by whether it is right. When a blank gains focus, the
 * holder posts its screen Y and position in a FillInEditSoftEvent, and a text watcher undoes any
 * inserted emoji by restoring the text from before the insert.
 */
package com.lorlaro.health.modules.practice.holder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.FillInEditSoftEvent;
import com.lorlaro.health.event.PaintFillInAnswEvent;
import com.lorlaro.health.modules.practice.adapter.FillInOptionAdapter;
import com.lorlaro.health.modules.practice.beans.FillInAnswer;
import com.lorlaro.health.modules.practice.beans.ItemWrapper;
import com.lorlaro.health.modules.practice.beans.UserFillInBean;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.health.utils.Toast;

public class FillInOptionViewHolder extends BaseViewHolder<ItemWrapper<FillInAnswer.Item>> {
        public RadioButton rb_option;
        public LinearLayout ll_option;
        public EditText et_item;
        /**
         * Question index copied into every PaintFillInAnswEvent alongside the blank's position.
         */
        public int testIndex;
    FillInOptionAdapter adapter;
    /**
     * Views are looked up only after the base constructor has inflated res, so init must stay
     * after super.
     */
    public FillInOptionViewHolder(ViewGroup viewGroup, int res, int testIndex,FillInOptionAdapter adapter) {
            super(viewGroup, res);
            this.testIndex=testIndex;
            this.adapter=adapter;
            init();
        }
        private void init() {
            rb_option = (RadioButton) $(R.id.rb_option);
            ll_option = (LinearLayout) $(R.id.ll_option);
            et_item= $(R.id.et_item);


        }

    /**
     * State shared by the watcher's callbacks: beforeTextChanged captures cursorPos and
     * inputAfterText, and onTextChanged reads them; resetText marks that the next change is the
     * watcher's own restore and must not be inspected.
     */
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;
    /**
     * The current watcher is kept so the next bind can detach it; otherwise a recycled holder
     * would stack watchers that keep posting events for earlier positions.
     */
    private TextWatcher textWatcher;
        @Override
        public void setData(ItemWrapper<FillInAnswer.Item> item) {
            super.setData(item);
            // Detaching before the setText calls below keeps binding from posting answer events;
            // the new watcher is attached only at the very end.
            if(textWatcher!=null){
                et_item.removeTextChangedListener(textWatcher);
            }
            // Captured once per bind; the focus and text listeners created below report this value
            // rather than reading the adapter position again.
            int pos = getAdapterPosition();
            //期望有两个状态，在可选答案和禁用显示答案中，
            rb_option.setText(String.valueOf(getAdapterPosition() + 1));
            // Resets the button to its default look so a recycled holder does not keep the style
            // of a previous blank.
            rb_option.setBackgroundResource(R.drawable.gj_practice_option_item_rb_selector);
            rb_option.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_blue));

            final FillInAnswer.Item tem=item.item;
            //做题模式，显示可点击的答案已作答
            if(adapter.isCanEdit()){
                et_item.setEnabled(true);
                setEditTextInput(et_item);
                // Cleared first so a recycled field shows nothing when no saved answer exists for
                // this position.
                et_item.setText("");
                rb_option.setChecked(false);

                // A non-empty saved list is indexed by pos without a bounds check, so it must hold
                // an entry for every position.
                if(adapter.getTextEd()!=null&&adapter.getTextEd().size()>0){
                    UserFillInBean bean=adapter.getTextEd().get(pos);
                    String text=bean.textEd;

                    if(!StringUtils.isEmpty(text)){
                        et_item.setText(text);
                        // Puts the cursor after the restored text; restoring "abc" places it at 3.
                        et_item.setSelection(text.length());
                        rb_option.setChecked(true);
                        rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));//完成填写作答时，颜色单独处理，否则与方圆背景色与字体白色混淆
                    }
                }

            }else{
                //非做题模式，显示正确答案与已作答答案。
                et_item.setEnabled(false);
                // Input type 0 keeps the keyboard from opening on the disabled field.
                et_item.setInputType(0);
                et_item.setBackgroundResource(R.drawable.et_underline_unselected);

                // With no saved answers at all, every blank shows the not-filled placeholder and
                // gets the wrong-style button.
                if(adapter.getTextEd()==null||adapter.getTextEd().size()==0){
                    et_item.setText("未填写答案");
                    et_item.setTextColor(ContextCompat.getColor(getContext(),R.color.orange));
                    rbState(rb_option,false);

                }else{
                    UserFillInBean bean=adapter.getTextEd().get(pos);
                    if(StringUtils.isEmpty(bean.textEd)){
                        et_item.setText("未填写答案");
                    }else{
                        et_item.setText(StringUtils.replaceBlank(bean.textEd));
                    }

                    // isRight chooses both the answer text colour and the button style through
                    // rbState.
                    if(bean.isRight){
                        et_item.setTextColor(ContextCompat.getColor(getContext(),R.color.theme_blue));
                        rbState(rb_option,true);
                    }else{
                        et_item.setTextColor(ContextCompat.getColor(getContext(),R.color.orange));
                        rbState(rb_option,false);
                    }
                }

            }

            // Registered in both modes. On focus loss the check state follows the text: an empty
            // field unchecks and goes back to the theme colour, and a non-empty one stays checked
            // with white text.
            et_item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(hasFocus){
                        rb_option.setChecked(true);
                        rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));//完成填写作答时，颜色单独处理，否则与方圆背景色与字体白色混淆

                        int[] locations = new int[2];
                        view.getLocationOnScreen(locations);
                        BusProvider.getBusInstance().post(new FillInEditSoftEvent(locations[1],pos));
                    }else{


                        if(StringUtils.isEmpty(et_item.getText().toString())){
                            rb_option.setChecked(false);
                            rb_option.setTextColor(getContext().getResources().getColor(R.color.theme_blue));
                        }else{

                            rb_option.setChecked(true);
                            rb_option.setTextColor(getContext().getResources().getColor(android.R.color.white));
                        }
                    }
                }
            });
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    // Skipped during the watcher's own restore so the pre-insert snapshot is not
                    // overwritten by text that contains the emoji.
                    if (!resetText) {
                        cursorPos = et_item.getSelectionEnd();
                        // 这里用s.toString()而不直接用s是因为如果用s，
                        // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
                        // inputAfterText也就改变了，那么表情符号的输入检测就始终是进不去的。
                        inputAfterText = charSequence.toString();
                    }
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (!resetText) {
                        // Example: text "ab", cursor at 2, a two-char emoji typed; count is 2,
                        // subEnd is 4, and input is chars 2 to 4, which is the emoji.
                        if (count >= 2) {//表情符号的字符长度最小为2
                            int subEnd=cursorPos + count;
                            // Clamps the end to the new length, and the check below returns on an
                            // empty range, so subSequence never gets invalid bounds.
                            if(subEnd>charSequence.length()){
                                subEnd=charSequence.length();
                            }
                            if(cursorPos>=subEnd){
                                return;
                            }
                            //提取输入的内容
                            CharSequence input = charSequence.subSequence(cursorPos, subEnd);


                            if (StringUtils.containsEmoji(input.toString())) {
                                // Set before setText so the nested callbacks fired by that setText
                                // skip both capture and inspection.
                                resetText = true;
                                //是表情符号就将文本还原为输入表情符号之前的内容
                                Toast.makeText(getContext(), "不支持输入Emoji表情符号", 0).show();

                                et_item.setText(inputAfterText);
                                CharSequence text = et_item.getText();
                                //光标移到文本末尾
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText, text.length());
                                }
                            }
                        }
                    }else{
                        // Reached in the restore's own onTextChanged; clearing the flag here
                        // re-arms the check for the next user edit.
                        resetText = false;
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //发送填写答案事件
                    String inputStr=editable.toString();
                    // Both branches post an event, so clearing the field is reported too, with an
                    // empty string as the answer.
                    if(!StringUtils.isEmpty(inputStr)){
                        PaintFillInAnswEvent event=new PaintFillInAnswEvent(testIndex,pos,inputStr);
                        BusProvider.getBusInstance().post(event);
                    }else{
                        PaintFillInAnswEvent event=new PaintFillInAnswEvent(testIndex,pos,"");
                        BusProvider.getBusInstance().post(event);
                    }
                }
            };
            et_item.addTextChangedListener(textWatcher);

        }
    /**
     * Review-mode button style: white text in both cases; a right answer scales to 1.2 with the
     * pressed background, and a wrong one resets the scale to 1 so a recycled view does not stay
     * enlarged.
     */
    private void rbState(RadioButton rb,boolean isRight){
                            rb.setTextColor(getContext().getResources().getColor(android.R.color.white));//完成填写作答时，颜色单独处理，否则与方圆背景色与字体白色混淆
                            if(isRight){
                                rb.setScaleY(1.2f);
                                rb.setScaleX(1.2f);
                                rb.setBackgroundResource(R.drawable.gj_practice_option_item_pressed);
                            }else{
                                rb.setScaleY(1f);
                                rb.setScaleX(1f);
                                rb.setBackgroundResource(R.drawable.gj_practice_analysis_wrong);
                            }
    }
        //过滤纯空白输入，并限制长度为20
    public void setEditTextInput(EditText editText) {
        // Filters run in order. Typing a lone space is dropped, but pasting " a" is kept.
        // LengthFilter then caps the text at 20 chars. A deletion arrives with an empty source, so
        // returning "" leaves it a deletion.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (!isEmpty(source.toString())) {
                            return null;
                        } else {
                            return "";
                        }
                    }
                },new InputFilter.LengthFilter(20)
        });
    }
    /**
     * True for an empty string and for strings made only of space, tab, CR or LF; any other
     * character, including other Unicode whitespace, counts as content.
     */
    public boolean isEmpty(String s) {
        char c;
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }
    }
