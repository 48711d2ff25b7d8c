package app.router

/**
 * Script lines, for inside an async function, that read the session token from
 * http://routerIp/api/webserver/token and POST [bodyJs] (a JS expression giving the XML) to [path].
 */
internal fun tokenPostScript(routerIp: String, path: String, bodyJs: String) = """
const tokenXml = await fetch("http://$routerIp/api/webserver/token", {credentials:"include"}).then(r=>r.text());
const token = (tokenXml.match(/<token>([^<]+)<\/token>/i) || [])[1] || "";
if (!token) return;
await fetch("http://$routerIp$path", {
  method: "POST",
  credentials: "include",
  headers: {
    "Content-Type": "application/xml; charset=UTF-8",
    "__RequestVerificationToken": token,
    "X-Requested-With": "XMLHttpRequest"
  },
  body: $bodyJs
});
"""
