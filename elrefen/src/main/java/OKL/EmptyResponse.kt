package OKL

/** The response type of 4th-platform requests whose body is not read. */
object EmptyResponse
