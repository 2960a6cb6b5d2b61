package app.infra

import timber.log.Timber
import java.util.regex.Pattern

class CallerTagDebugTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

        //create a synthetic tag from the calling class name
        val syntheticTagHint = Throwable().stackTrace

        // The caller is read at a fixed stack depth, so a shorter stack would break the index
        // below.
        check(syntheticTagHint.size > 7) { "Synthetic stacktrace didn't have enough elements: are you using proguard?" }

        val caller = syntheticTagHint[7]

        val callerClassName = caller.className

        val matcher = anonymousSuffixPattern.matcher(callerClassName)
        // find() only guards; replaceAll resets the matcher and rescans the whole name.
        val pureCallerClassName = when {
            matcher.find() -> matcher.replaceAll("")
            else -> callerClassName
        }

        //replace the original tag with the calling class name (without its package)

        super.log(priority, pureCallerClassName.substringAfterLast('.'), message, t)
    }

    companion object {
        /** Extract the class name without any anonymous class suffixes (e.g., `Foo$1`->`Foo`;
         * `Foo$Bar$2`->`Foo$Bar`);
         */
        private val anonymousSuffixPattern = Pattern.compile("(\\$\\d+)+$")
    }
}
