package android.app.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.normedex.sdk.ui.BaseUtils;
import com.valsavia.mta.util.XMBApi;

/**
 * The feedback screen: a text field and a send button; the text goes to the SDK's server.
 */
public class FeedbackUI extends BaseAppCompatActivity {
    EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mInput = new EditText(this);
        mInput.setHint("请输入你的意见或建议");
        mInput.setMinLines(4);
        Button send = new Button(this);
        send.setText("提交");
        send.setOnClickListener(v -> send());
        layout.addView(mInput);
        layout.addView(send);
        setContentView(layout);
    }

    void send() {
        String text = mInput.getText().toString().trim();
        if (text.isEmpty()) {
            BaseUtils.popMyToast(this, "请输入反馈内容");
            return;
        }
        XMBApi.sendEvent("feedback", text);
        BaseUtils.popMyToast(this, "感谢你的反馈");
        finish();
    }
}
