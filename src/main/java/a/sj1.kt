package a

import okhttp3.OkHttpClient

class sj1 : OkHttpClient()
