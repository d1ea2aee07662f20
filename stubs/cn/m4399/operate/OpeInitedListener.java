/* Stand-in for the 4399 game platform SDK, which no registry serves: only what demo.AdHelper calls. */
package cn.m4399.operate;

public interface OpeInitedListener {
    void onInitFinished();
}
