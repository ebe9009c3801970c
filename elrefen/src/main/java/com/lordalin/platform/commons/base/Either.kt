@file:JvmName("EitherKt")

package com.lordalin.platform.commons.base

/**
 * A value that is either an error ([Left]) or a result ([Right]).
 */
sealed class Either<out L, out R> {

    data class Left<out L, out R>(val value: L) : Either<L, R>()

    data class Right<out L, out R>(val value: R) : Either<L, R>()

    fun isLeft(): Boolean = this is Left

    fun isRight(): Boolean = this is Right

    fun <T> fold(ifLeft: (L) -> T, ifRight: (R) -> T): T = when (this) {
        is Left -> ifLeft(value)
        is Right -> ifRight(value)
    }

    fun <T> map(transform: (R) -> T): Either<L, T> = when (this) {
        is Left -> Left(value)
        is Right -> Right(transform(value))
    }

    fun <T> mapLeft(transform: (L) -> T): Either<T, R> = when (this) {
        is Left -> Left(transform(value))
        is Right -> Right(value)
    }

    fun getOrNull(): R? = (this as? Right)?.value

    /** Runs ifRight on a result, and gives this back. */
    fun run(ifRight: (R) -> Unit): Either<L, R> = run({}, ifRight)

    /** Runs ifLeft on an error or ifRight on a result, and gives this back. */
    fun run(ifLeft: (L) -> Unit, ifRight: (R) -> Unit): Either<L, R> {
        fold(ifLeft, ifRight)
        return this
    }

    /** The result; throws [NoSuchElementException] on an error. */
    fun get(): R = if (this is Right) value else throw NoSuchElementException("Either.Left has no result: $this")

    companion object {
        @JvmStatic
        fun <L, R> left(value: L): Either<L, R> = Left(value)

        @JvmStatic
        fun <L, R> right(value: R): Either<L, R> = Right(value)
    }
}

fun <L> L.left(): Either<L, Nothing> = Either.Left(this)

fun <R> R.right(): Either<Nothing, R> = Either.Right(this)

@JvmName("leftOf")
fun <L, R> left(value: L): Either<L, R> = Either.Left(value)

@JvmName("rightOf")
fun <L, R> right(value: R): Either<L, R> = Either.Right(value)

fun <L, R> Either<L, R>.getLeftOrNull(): L? = (this as? Either.Left)?.value

fun <L, R, T> Either<L, R>.flatMap(transform: (R) -> Either<L, T>): Either<L, T> = when (this) {
    is Either.Left -> Either.Left(value)
    is Either.Right -> transform(value)
}
