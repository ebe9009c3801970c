package OKL

/** Marks a request that sends no params of its own: its params go out as an empty object. */
interface ApiRequestMarker
