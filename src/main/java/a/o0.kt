package a

import android.app.Activity

open class o0 : Activity()
