package backend;

/**
 * Stand-in for the app's server (the real one can't be had): one endpoint of the stand-in backend.
 * 一个接口：按请求参数和内存里的记录算出回复，回复对象由 Gson 序列化（JsonElement 原样输出，
 * 返回 MockResponse 则直接作为 HTTP 回复）。出错时抛 Reply.Failure，分发器把它变成 {code, msg}。
 */
public interface Route {

    Object handle(Params params, Store store) throws Exception;
}
