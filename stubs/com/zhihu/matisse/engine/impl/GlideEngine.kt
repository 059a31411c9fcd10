// Stand-in for Matisse (com.zhihu.android:matisse), which the Maven registry does not serve: a
// picker screen that lists the device's images or videos and returns the chosen ones.
package com.zhihu.matisse.engine.impl

/** The picker's image loader; this plain picker lists names, so it loads nothing itself. */
class GlideEngine
