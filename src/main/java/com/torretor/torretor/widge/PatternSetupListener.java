/*
 * Called with no arguments when a pattern is accepted; the pattern itself is read back from the
 * view.
 */
package com.torretor.torretor.widge;

/**
 * 手势密码绘制完成监听
 */
public interface PatternSetupListener {

	void onPatternFinished();
}
