// Base of the sign-in stand-ins' screens (sign-in services, not rebuilt): two buttons built in
// code. "Sign in" finishes with RESULT_OK and the stand-in's account; "Cancel" finishes with
// RESULT_CANCELED and no data.
package signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class SignInScreen extends Activity implements View.OnClickListener {
    private Button signIn;

    /** The result data of a sign-in: the stand-in's one account and a fresh token. */
    protected abstract Intent signedIn();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        signIn = new Button(this);
        signIn.setText("Sign in");
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        for (Button button : new Button[] {signIn, cancel}) {
            button.setOnClickListener(this);
            layout.addView(button);
        }
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        if (view == signIn) {
            setResult(RESULT_OK, signedIn());
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
