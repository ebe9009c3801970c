package OKL

/** An event that carries nothing but its arrival. */
object Signal
