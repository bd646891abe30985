package a

import okhttp3.*

class uj1(url: pj1, method: String, headers: oj1, body: RequestBody?, tags: Map<Any, Any>) {
    @Suppress("UNCHECKED_CAST")
    val a = Request.Builder().url(url.a).method(method, body).headers(headers.a)
        .apply { tags.forEach { (type, tag) -> tag(type as Class<Any>, tag) } }.build()
}
