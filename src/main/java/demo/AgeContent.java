/*
 * Displays the age_content layout as its own screen; tapping close_btn starts MainActivity and
 * then finishes this activity, so it leaves the back stack and pressing back from the main screen
 * does not return here.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evlevex.gcdzb.m4399.R;

public class AgeContent extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //初始化窗口，参数是资源id
    setContentView(R.layout.age_content);
    //设置窗口的button
    Button buttonclose = this.findViewById(R.id.close_btn);
    //绑定退出事件
    buttonclose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //关闭窗口并进入主界面
        Intent intent = new Intent(AgeContent.this, MainActivity.class);
        startActivity(intent);
        finish();
      }
    });
  }
}
