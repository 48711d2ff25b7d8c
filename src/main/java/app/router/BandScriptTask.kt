/*
 * Turns band or frequency selections into a JavaScript payload and posts it to a WebView, which
 * runs it against the router's web API. One private constructor holds nine untyped slots. The two
 * public constructors fill those slots and fix the mode, so invoke later casts each slot back to
 * the type its mode put there. Mode 0 joins the selected band keys, picks an inline mask script or
 * one from AutoLoginWebPage by device type, posts it, then calls the callback. Mode 1 builds an
 * XML lock request from six text states and posts a script that fetches a token and submits the
 * request.
 */
package app.router

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

// mode 0 applies band masks, mode 1 locks a frequency / PCI
class BandScriptTask private constructor(
    private val mode: Int,
    private val context: Context,
    private val webView: WebView?,
    private val fourGSelection: Any?,
    private val fiveGSelection: Any?,
    private val modes4g: Any?,
    private val modes5g: Any?,
    private val deviceType: Any?,
    private val onFinished: Any?
) : () -> Unit {
    /**
     * This is the frequency-lock form, and its six states land in the slots in order. So
     * fourGSelection holds the 4G band, fiveGSelection the 4G ARFCN, modes4g the 4G PCI, modes5g
     * the 5G band, deviceType the 5G ARFCN and onFinished the 5G PCI, and invoke reads them back
     * under those slot names.
     */
    constructor(
        context: Context,
        webView: WebView?,
        band4G: MutableState<*>,
        arfcn4G: MutableState<*>,
        pci4G: MutableState<*>,
        band5G: MutableState<*>,
        arfcn5G: MutableState<*>,
        pci5G: MutableState<*>
    ) : this(1, context, webView, band4G, arfcn4G, pci4G, band5G, arfcn5G, pci5G)

    /**
     * This is the band-mask form, and each argument goes to the slot of the same name. Here
     * onFinished is a real callback, and it is invoked once per run.
     */
    constructor(
        fourGSelection: SnapshotStateMap<*, *>,
        fiveGSelection: SnapshotStateMap<*, *>,
        deviceType: DeviceType,
        context: Context,
        modes4g: SnapshotStateMap<*, *>,
        modes5g: SnapshotStateMap<*, *>,
        webView: WebView?,
        onFinished: BandLockCallback
    ) : this(0, context, webView, fourGSelection, fiveGSelection, modes4g, modes5g, deviceType, onFinished)

    override fun invoke() {
        when (mode) {
            0 -> {
                // These casts hold only because the mode-0 constructor filled the slots with these
                // types; a slot of any other type would throw ClassCastException here.
                val sel4g = fourGSelection as Map<*, *>
                val sel5g = fiveGSelection as Map<*, *>
                val type = deviceType as DeviceType
                val map4g = modes4g as SnapshotStateMap<*, *>
                val map5g = modes5g as SnapshotStateMap<*, *>
                val onFinished = onFinished as BandLockCallback
                // Keeps only keys whose value is exactly true, so a false, null or non-Boolean
                // value drops the band. For example, {1=true, 3=false, 20=true} yields keys 1 and
                // 20, which are joined below to "1+20" in the map's iteration order.
                val selected4g = sel4g.filter { (_, selected) -> selected == true }.keys
                val selected5g = sel5g.filter { (_, selected) -> selected == true }.keys
                // An empty selection becomes the literal AUTO, which the inline script treats as
                // no band list and replaces with its fixed default mask.
                val lte = if (selected4g.isEmpty()) "AUTO" else selected4g.joinToString(separator = "+")
                val nr = if (selected5g.isEmpty()) "AUTO" else selected5g.joinToString(separator = "+")
                // device types with ordinal 1 and 2 take the mask script
                val script = when (type.ordinal) {
                    // The inline script sets each LTE bit at band-1 and each NR bit at the band's
                    // index in its NR_ORDER table. It reads the current network mode so it can
                    // keep it, posts the masks twice 5 s apart with a fresh token for the second
                    // post, then logs a readback. For example, LTE 1+3 sets bits 0 and 2, giving
                    // mask 5, padded to 05.
                    1, 2 -> {
                        "\n// === Huawei Pro2/Pro3 band masks setter — clean & tight ===\n// عدّل هذه السطور فقط من طرف Kotlin:\nconst IP  = (location.hostname || \"192.168.8.1\");\nconst LTE = \"$lte\";        // ex: \"1+3+20\" أو \"AUTO\"\nconst NR  = \"$nr\";         // ex: \"77+78\" أو \"AUTO\"\n\n// ——— helpers ———\nconst hexPad = s => (s.length % 2 ? \"0\"+s : s).toUpperCase();\nconst uniqSortNums = arr => [...new Set(arr.filter(Number.isFinite))].sort((a,b)=>a-b);\n\n// يقبل: \"B3 + B20\" أو \"3+20\" أو \"n78+77\" —> [3,20] أو [78,77]\nfunction parseHumanList(str){\n  if (!str) return [];\n  return uniqSortNums(\n    str.split(\"+\")\n       .map(t => t.trim().replace(/^([bBnN])/,\"\")) // يشيل B/N أول العنصر\n       .map(t => parseInt(t,10))\n  );\n}\n\n// LTE: بت = (band-1)\nfunction lteMaskFromList(nums){\n  if (!nums.length) return \"7FFFFFFFFFFFFFFF\";\n  let m = 0n;\n  for (const b of nums) if (b > 0) m |= (1n << BigInt(b-1));\n  return hexPad(m.toString(16));\n}\n\n// ترتيب NR العملي (يتطابق مع n78 = 0x2000)\nconst NR_ORDER = [1,3,5,7,8,20,28,38,40,41,66,71,77,78,79,257,258,260,261];\nfunction nrMaskFromList(nums){\n  if (!nums.length) return \"7FFFFFFFFFFFFFFF\";\n  let m = 0n;\n  for (const b of nums){\n    const i = NR_ORDER.indexOf(b);\n    if (i >= 0) m |= (1n << BigInt(i));\n  }\n  return hexPad(m.toString(16));\n}\n\nasync function getToken(){\n  try{\n    const t = await fetch(`http://\${IP}/api/webserver/SesTokInfo`, {credentials:\"include\"}).then(r=>r.text());\n    const m = t.match(/<TokInfo>([^<]+)<\\/TokInfo>/i);\n    if (m) return m[1];\n  }catch(e){}\n  try{\n    const t = await fetch(`http://\${IP}/api/webserver/token`, {credentials:\"include\"}).then(r=>r.text());\n    const m = t.match(/<token>([^<]+)<\\/token>/i);\n    if (m) return m[1];\n  }catch(e){}\n  return \"\";\n}\n\nasync function getCurrentNetMode(){\n  try{\n    const txt = await fetch(`http://\${IP}/api/net/net-mode`, {credentials:\"include\"}).then(r=>r.text());\n    const g = tag => (txt.match(new RegExp(`<\${tag}>([^<]*)</\${tag}>`,\"i\"))||[])[1]||\"\";\n    return { mode: g(\"NetworkMode\") || \"00\", option: g(\"networkOption\") || \"0\" };\n  }catch(e){ return { mode:\"00\", option:\"0\" }; }\n}\n\nasync function postNetMode(token, xml){\n  const res = await fetch(`http://\${IP}/api/net/net-mode`, {\n    method:\"POST\",\n    credentials:\"include\",\n    headers:{\n      \"Content-Type\":\"application/xml; charset=UTF-8\",\n      \"__RequestVerificationToken\": token,\n      \"X-Requested-With\":\"XMLHttpRequest\",\n      \"Accept\":\"*/*\",\n      \"Cache-Control\":\"no-cache\",\n      \"Pragma\":\"no-cache\",\n      \"Referer\":`http://\${IP}/html/content.html`\n    },\n    body: xml\n  });\n  const text = await res.text().catch(()=> \"\");\n  console.log(\"→ /api/net/net-mode\", res.status, text);\n  return /<response>\\s*OK\\s*<\\/response>/i.test(text);\n}\n\n// ——— run ———\n(async function(){\n  // 1) تنظيف وتحويل\n  const lteNums = (LTE && LTE.trim().toUpperCase()!==\"AUTO\") ? parseHumanList(LTE) : [];\n  const nrNums  = (NR  && NR.trim().toUpperCase()!==\"AUTO\")  ? parseHumanList(NR)  : [];\n\n  const LTE_MASK = lteMaskFromList(lteNums);\n  const NR_MASK  = nrMaskFromList(nrNums);\n\n  console.log(\"LTE bands:\", lteNums.join(\"+\") || \"AUTO\", \"→ mask:\", LTE_MASK);\n  console.log(\"NR  bands:\", nrNums.join(\"+\")  || \"AUTO\", \"→ mask:\", NR_MASK);\n\n  // 2) اجلب القيم الحالية\n  const cfg = await getCurrentNetMode();\n\n  const makeXml = () => `<?xml version=\"1.0\" encoding=\"UTF-8\"?><request>\n  <NetworkMode>\${cfg.mode}</NetworkMode>\n  <NetworkBand>3FFFFFFF</NetworkBand>\n  <LTEBand>\${LTE_MASK}</LTEBand>\n  <NRBand>\${NR_MASK}</NRBand>\n  <networkOption>\${cfg.option}</networkOption>\n</request>`;\n\n  // 3) double-post مع تجديد التوكن بينهما (لتفادي logout)\n  let tok1 = await getToken();\n  if (!tok1){ console.error(\"Token failed (first).\"); return; }\n  await postNetMode(tok1, makeXml());\n\n  await new Promise(r=>setTimeout(r, 5000));\n\n  let tok2 = await getToken();\n  if (!tok2){ console.warn(\"Token failed (second) — using first token.\"); tok2 = tok1; }\n  await postNetMode(tok2, makeXml());\n\n  // 4) قراءة سريعة بعد التطبيق\n  try{\n    const back = await fetch(`http://\${IP}/api/net/net-mode`, {credentials:\"include\"}).then(r=>r.text());\n    console.log(\"net-mode now:\\n\", back);\n  }catch(e){}\n})();\n".trimIndent()
                    }
                    else -> {
                        // Every other device type gets its script from AutoLoginWebPage, which
                        // receives both selection maps and both mode maps.
                        AutoLoginWebPage.buildLockScript(context, sel4g, sel5g, map4g, map5g)
                    }
                }
                // A blank script is not posted, but onFinished still runs below.
                if (!script.isBlank()) {
                    webView?.let {
                        // Posting to the WebView only queues the script on the view's thread, so
                        // this call returns before the script runs.
                        it.post(ScriptRunnable(it, script, 0))
                        // For CPE5, a second runnable is queued 6 s after the first post, carrying
                        // the stored password (empty if none is saved) and the router IP.
                        if (type == DeviceType.CPE5) {
                            val ip = AutoLoginWebPage.getRouterIp(context)
                            val pass = AutoLoginWebPage.loadRouterPassword(context) ?: ""
                            it.postDelayed(TokenScriptRunnable(it, pass, ip, 2), 6000L)
                        }
                    }
                }
                // This runs straight after queuing, not after the router answers, so a call here
                // does not confirm that the masks were applied.
                onFinished.invoke()
                return
            }
            else -> {
                // In mode 1 the slot names do not describe these values; the frequency-lock
                // constructor gives the mapping.
                val band4G = (fourGSelection as MutableState<String>).value
                val arfcn4G = (fiveGSelection as MutableState<String>).value
                val pci4G = (modes4g as MutableState<String>).value
                val band5G = (modes5g as MutableState<String>).value
                val arfcn5G = (deviceType as MutableState<String>).value
                val pci5G = (onFinished as MutableState<String>).value
                val routerIp = AutoLoginWebPage.getRouterIp(context)
                // A radio is locked only when its band, ARFCN and PCI are all non-blank. For
                // example, band 3, ARFCN 1300 and an empty PCI leave LTE at lock_mode 0 with no
                // frequency entries.
                val lteEnabled = listOf(band4G, arfcn4G, pci4G).none { it.isBlank() }
                val nrEnabled = listOf(band5G, arfcn5G, pci5G).none { it.isBlank() }
                val lteBlock = if (lteEnabled) {
                    "\n        <lte_info>\n          <lock_mode>2</lock_mode>\n          <freq_infos>\n            <freq_info>\n              <band>$band4G</band>\n              <freq>$arfcn4G</freq>\n              <pci>$pci4G</pci>\n            </freq_info>\n          </freq_infos>\n          <all_bands>$band4G</all_bands>\n        </lte_info>\n        "
                } else {
                    "\n        <lte_info>\n          <lock_mode>0</lock_mode>\n          <freq_infos></freq_infos>\n        </lte_info>\n        "
                }
                val nrBlock = if (nrEnabled) {
                    "\n        <nr_info>\n          <lock_mode>2</lock_mode>\n          <freq_infos>\n            <freq_info>\n              <band>$band5G</band>\n              <freq>$arfcn5G</freq>\n              <pci>$pci5G</pci>\n            </freq_info>\n          </freq_infos>\n          <all_bands>$band5G</all_bands>\n        </nr_info>\n        "
                } else {
                    "\n        <nr_info>\n          <lock_mode>0</lock_mode>\n          <freq_infos></freq_infos>\n        </nr_info>\n        "
                }
                // Newlines become \n and double quotes become \" so the XML can be spliced into
                // the double-quoted JS body literal of the payload below.
                val escaped = "\n        <?xml version=\"1.0\" encoding=\"UTF-8\"?>\n        <request>\n            $lteBlock\n            $nrBlock\n        </request>\n    "
                    .trimIndent()
                    .replace("\n", "\\n")
                    .replace("\"", "\\\"")
                // When neither radio is locked, the payload stays empty and nothing is posted.
                // Otherwise the script fetches a token, stops quietly if the token is empty, and
                // posts the XML to lock-freq with the token header.
                val payload = if (lteEnabled || nrEnabled) {
                    "\n        (function(){\n          async function getToken(){\n            const resp = await fetch(\"http://${routerIp}/api/webserver/token\", {\n              method:\"GET\",\n              headers:{\n                \"Accept\":\"application/xml\",\n                \"X-Requested-With\":\"XMLHttpRequest\"\n              },\n              credentials:\"include\"\n            });\n            const txt = await resp.text();\n            const xml = new DOMParser().parseFromString(txt,\"application/xml\");\n            return xml.querySelector(\"token\")?.textContent || \"\";\n          }\n          (async ()=>{\n            const token = await getToken();\n            if (!token) return;\n            await fetch(\"http://${routerIp}/api/net/lock-freq\", {\n              method: \"POST\",\n              credentials: \"include\",\n              headers: {\n                \"Content-Type\": \"application/x-www-form-urlencoded; charset=UTF-8\",\n                \"__RequestVerificationToken\": token,\n                \"X-Requested-With\": \"XMLHttpRequest\"\n              },\n              body: \"$escaped\"\n            });\n          })();\n        })();\n    ".trimIndent()
                } else ""
                if (!payload.isBlank()) {
                    webView?.let {
                        // Only this branch posts anything, and mode 1 has no completion callback
                        // to call afterwards.
                        it.post(ScriptRunnable(it, payload, 1))
                    }
                }
                return
            }
        }
    }


}
