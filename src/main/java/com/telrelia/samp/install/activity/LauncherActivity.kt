/*
 * Shows a launcher screen that checks whether the game package is installed, labels the main
 * button to either start the game or fetch a download link, and asks for an in-app review five
 * seconds after creation. All three buttons use LinkTask, which downloads a JSON array of link
 * objects and opens the entry that matches the button's index. The install check runs once in
 * onCreate, and the download button's click handler captures that result, so the label and the
 * action stay fixed until the activity is recreated.
 */
package com.telrelia.samp.install.activity

import review.ListenerEntry
import review.ReviewClient
import review.ReviewCompleteListener
import review.ReviewException
import review.ReviewFlowRequest
import review.ReviewManager
import review.Task
import review.TaskCompletionSource
import review.TaskExecutors

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.jekmant.shoxlauncher.R

import java.io.IOException
import java.util.ArrayList

import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall

import org.json.JSONArray
import org.json.JSONException

class LauncherActivity : Activity() {
    /**
     * Set in onCreate before the delayed callback reads its client, so the callback never sees it
     * uninitialized.
     */
    lateinit var reviewManager: ReviewManager
    lateinit var downloadButton: Button
    lateinit var tutorialButton: Button
    lateinit var discordButton: Button
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_check)

        // Falls back to the activity itself if applicationContext is null, and this context is
        // what the review client is built with.
        val context = applicationContext ?: this

        // setDecorFitsSystemWindows exists only from API level 30, so older devices rely on the
        // layout flags below alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            window.setDecorFitsSystemWindows(false)
        }

        // Esconder a barra de navegação
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        PlayCoreDialogWrapperActivity.a(this)

        reviewManager = ReviewManager(ReviewClient(context))

        downloadButton = findViewById(R.id.btnDownload)
        tutorialButton = findViewById(R.id.btnTutorial)
        discordButton = findViewById(R.id.btnDiscord)
        val mainCheckLayout: MotionLayout = findViewById(R.id.maincheck)


        val packageManager = applicationContext.packageManager
        // getPackageInfo throws NameNotFoundException when the package is absent, so the try
        // expression turns presence into true and absence into false.
        val gameInstalled: Boolean = try {
            packageManager.getPackageInfo("com.jekmant.shoxgame", 0)
            true // O pacote está instalado
        } catch (e: PackageManager.NameNotFoundException) {
            false // O pacote não está instalado
        }
        if(gameInstalled){
            downloadButton.text = "INICIAR LAUNCHER"
        }else{
            downloadButton.text = "BAIXAR LAUNCHER"
        }

        // Runs on the main thread after 5000 ms. If the review client has no store connection, a
        // Task is failed at once with ReviewException instead of sending a request, and the same
        // completion listener is attached in either case.
        Handler().postDelayed({
            // Solicita o fluxo de avaliação na Play Store
            val client = reviewManager.client
            ReviewClient.logger.log(Log.INFO, "requestInAppReview (%s)", arrayOf<Any?>(client.packageName))
            val request: Task
            if (client.connection == null) {
                ReviewClient.logger.log(Log.ERROR, "Play Store app is either not installed or not the official version", arrayOf<Any?>())
                request = Task()
                request.setException(ReviewException())
            } else {
                val source = TaskCompletionSource<Any>()
                client.connection.request(ReviewFlowRequest(client, source, source))
                request = source.task
            }

            // Registra o listener de conclusão na thread principal
            val listener = ReviewCompleteListener(this@LauncherActivity)
            // notifyListeners is called after the entry is added so that the listener just added
            // is included in the dispatch.
            request.listeners.add(ListenerEntry(TaskExecutors.mainThread, listener))
            request.notifyListeners()
        }, 5000L)


        downloadButton.setOnClickListener {
            if (!gameInstalled) {

                // Index 1 selects the first object of the downloaded array, and the tutorial and
                // Discord buttons pass 2 and 3.
                LinkTask(1).execute()


            }else{

                try {
                    Log.i("Intent", "Iniciando")
                    val intent = Intent(Intent.ACTION_MAIN)
                    // Starts the activity by explicit package and class name. If no such activity
                    // exists, the exception is caught and only logged.
                    intent.setClassName("com.jekmant.shoxgame", "com.jekmant.shoxlauncher.SuperMainActivity")
                    startActivity(intent)
                    Log.i("Intent", "Iniciado")
                } catch (e: ActivityNotFoundException) {
                    Log.e("Intent", "Erro")
                    Log.e("Intent", e.toString())
                }

            }
        }

        tutorialButton.setOnClickListener {
            LinkTask(2).execute()
        }

        discordButton.setOnClickListener {
            LinkTask(3).execute()
        }



    }

    /**
     * buttonIndex is one-based and matches the entry's position in the JSON array.
     */
    inner class LinkTask(val buttonIndex: Int) : AsyncTask<Void, Void, String>() {

        lateinit var progressDialog: ProgressDialog

        override fun onPreExecute() {
            super.onPreExecute()
            // onPreExecute runs on the main thread before doInBackground, so this dialog stays on
            // screen for the whole download.
            progressDialog = ProgressDialog(this@LauncherActivity)
            progressDialog.setMessage("Aguarde...")
            progressDialog.setCancelable(false)
            progressDialog.show()

            progressDialog.setOnCancelListener {
                cancel(true)
            }
        }

        override fun doInBackground(vararg params: Void?): String? {
            val client = OkHttpClient()
            // The list stays empty, so the request carries no extra headers.
            val namesAndValues = ArrayList<String>(20)

            var url = "https://admin.links.example/launcher/launcherLinks.json"

            // Converte esquemas de WebSocket para HTTP
            if (url.startsWith("ws:", ignoreCase = true)) {
                url = "http:" + url.substring(3)
            } else if (url.startsWith("wss:", ignoreCase = true)) {
                url = "https:" + url.substring(4)
            }

            val httpUrl = url.toHttpUrl()

            val headers = headersOf(*namesAndValues.toTypedArray())
            val request = Request.Builder().url(httpUrl).headers(headers).build()

            // An IOException yields null, which onPostExecute logs as a null response instead of
            // opening a link.
            return try {
                RealCall(client, request, false).execute().body!!.string()
            } catch (e: IOException) {
                Log.e("JsonTask", "Erro: ${e.message}")
                null
            }
        }

        override fun onPostExecute(jsonResponse: String?) {
            // Dismissed first so the dialog closes whichever branch follows.
            progressDialog.dismiss()

            if (jsonResponse != null) {
                try {
                    val jsonArray = JSONArray(jsonResponse)

                    // Converts the one-based index to a zero-based position. With three entries,
                    // buttonIndex 3 passes the check and reads index 2, while buttonIndex 4 would
                    // log that no link exists.
                    if (buttonIndex <= jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(buttonIndex - 1)
                        val link = jsonObject.getString("link")

                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        startActivity(intent)
                    } else {
                        Log.e("JsonTask", "Link não encontrado para o botão $buttonIndex")
                    }

                } catch (e: JSONException) {
                    // Catches both a body that is not a JSON array and an entry without a "link"
                    // string.
                    Log.e("JsonTask", "Erro ao analisar JSON: ${e.message}")
                }
            } else {
                Log.e("JsonTask", "Resposta JSON é nula")
            }
        }
    }

}
