/*
 * Models a count as one of four parcelable cases: idle, loading, a successful count, or failure.
 * The three singleton cases write and read one placeholder int, so a parcel round trip hands back
 * the same object, while Success stores its count as its only int. merge folds two results into
 * one: a non-idle result beats Idle, Loading beats Failure, Failure beats Success, and two Success
 * counts are added together.
 */
package app.viewmodel

import android.os.Parcel
import android.os.Parcelable

sealed class CountResult : Parcelable {

    object Idle : CountResult() {

        @JvmField
        val CREATOR: Parcelable.Creator<Idle> = object : Parcelable.Creator<Idle> {
            override fun createFromParcel(parcel: Parcel): Idle {
                // Consumes the placeholder int written by writeToParcel so the parcel stays
                // aligned, then returns the singleton rather than a new object.
                parcel.readInt()
                return Idle
            }

            override fun newArray(size: Int): Array<Idle?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object Loading : CountResult() {

        @JvmField
        val CREATOR: Parcelable.Creator<Loading> = object : Parcelable.Creator<Loading> {
            override fun createFromParcel(parcel: Parcel): Loading {
                parcel.readInt()
                return Loading
            }

            override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    class Success(val count: Int) : CountResult() {

        /**
         * Equality and hash depend only on count, so Success(3) equals any other Success(3).
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is Success && count == other.count
        }

        override fun describeContents(): Int = 0

        override fun hashCode(): Int = count

        override fun toString(): String = "Success(count=$count)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(count)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = object : Parcelable.Creator<Success> {
                override fun createFromParcel(parcel: Parcel): Success = Success(parcel.readInt())

                override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
            }
        }
    }

    object Failure : CountResult() {

        @JvmField
        val CREATOR: Parcelable.Creator<Failure> = object : Parcelable.Creator<Failure> {
            override fun createFromParcel(parcel: Parcel): Failure {
                parcel.readInt()
                return Failure
            }

            override fun newArray(size: Int): Array<Failure?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    /**
     * Объединяет два результата: Idle уступает другому, затем приоритет у Loading,
     * затем у Failure; два Success суммируются.
     */
    fun merge(other: CountResult): CountResult {
        // Idle acts as the identity: Idle.merge(x) is x, and x.merge(Idle) is x.
        if (this is Idle) {
            return other
        }
        if (other is Idle) {
            return this
        }
        // Loading is checked before Failure, so Failure.merge(Loading) yields Loading.
        if (this is Loading || other is Loading) {
            return Loading
        }
        if (this is Failure || other is Failure) {
            return Failure
        }
        // For example, Success(2).merge(Success(3)) gives Success(5); the sum follows Int
        // arithmetic and wraps on overflow.
        return if (this is Success && other is Success) Success(count + other.count) else Idle
    }
}
