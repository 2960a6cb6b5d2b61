package bluetooth.data

import app.camera2.VersionStage
import numbers.NumberUtils
import io.github.g00fy2.versioncompare.Version
import java.util.Locale

// 0x30 status packet
class StatusReq(data: ByteArray) : Packet(0x30.toByte(), data) {

    val appVersion: Version?
    val text: String
    val status: Int?

    init {
        // Keys repeat-safe: a later pair with the same key overwrites the earlier value.
        val map = mutableMapOf<String, String>()
        val unparsed = data.toString(Charsets.UTF_8)
        // Only "letters: value" pairs count; other text is skipped, so empty or unmatched data
        // leaves every field below null.
        for (result in LINE_PATTERN.findAll(unparsed)) {
            val groups = result.groups
            val key = groups[1]!!.value
            val value = groups[2]!!.value
            map[key] = value
        }
        // Null when no "appVer" pair was sent.
        appVersion = map["appVer"]?.let { Version(it) }
        map["blVer"]?.let { blVer ->
            val versionParts = mutableListOf<Long>()
            val versionInts = mutableListOf<Long>()
            var blPrerelease = ""
            val version = blVer.trim()
            // A blank or non-digit-leading blVer leaves versionInts empty and blPrerelease "",
            // which yields RELEASE.
            if (version.isNotEmpty() && version[0].isDigit()) {
                // If version doesn't start with a number, then ignore it
                // Cut out the whitespace, then split into the dot separated parts
                val versionFragments = blVer.replace(Regex("\\s"), "").split(".").dropLastWhile { it.isEmpty() }
                var loadPrerelease = false
                // Empty middle fragments, as in "1..2", match neither branch and are skipped.
                for (part: String in versionFragments) {
                    if (!loadPrerelease) { // Version numbers
                        // If it's a number, add it as the next part
                        if (part.isNotEmpty() && part.all { p -> p.isDigit() }) {
                            versionParts.add(NumberUtils.parseLong(part))
                        }
                        else {
                            // Part isn't fully a number, so get only valid numeric parts from the start
                            run loop@ {
                                // Example: "1.0-beta.2" gives fragments "1", "0-beta", "2";
                                // versionParts becomes [1, 0] and blPrerelease "-beta.2".
                                part.forEachIndexed { idx, c ->
                                    // Go through the part until we reach a non-digit part
                                    if (!c.isDigit()) {
                                        // Numbers before the first non-digit belong to the version, the rest is the prerelease
                                        if (idx > 0) {
                                            val versionStr = part.substring(0, idx)
                                            versionParts.add(NumberUtils.parseLong(versionStr))
                                            val prereleaseStr = part.substring(idx)
                                            blPrerelease += prereleaseStr
                                        } else { // If there is no part before, then just add it onto prerelease
                                            // A fragment starting with a non-digit, e.g. "x1",
                                            // goes wholly into the prerelease.
                                            blPrerelease += part
                                        }
                                        // All following parts belong to the prerelease
                                        loadPrerelease = true
                                        return@loop
                                    }
                                }
                            }
                        }
                    } else { // Prerelease string
                        blPrerelease += "."
                        blPrerelease += part
                    }
                }
                versionInts.addAll(versionParts)

                // Trim trailing zeros from the version parts
                while (versionInts.isNotEmpty() && versionInts.lastIndexOf(0L) == versionInts.size-1) {
                    versionInts.removeAt(versionInts.lastIndexOf(0L))
                }
            }
            // Determine the stage from the prerelease text
            val versionStage = if (blPrerelease.isNotEmpty()) {
                val prerelease = blPrerelease.lowercase(Locale.getDefault())
                when {
                    // Order matters: "rc" wins over "beta" or "alpha" in the same text, and text
                    // naming none of them counts as RELEASE.
                    prerelease.contains("rc") -> VersionStage.RELEASE_CANDIDATE
                    prerelease.contains("beta") -> VersionStage.BETA
                    prerelease.contains("alpha") ->
                        if (prerelease.substring(0, prerelease.indexOf("alpha")).contains("pre")) {
                            VersionStage.PRE_ALPHA
                        } else {
                            VersionStage.ALPHA
                        }
                    prerelease.contains("snapshot") -> VersionStage.SNAPSHOT
                    else -> VersionStage.RELEASE
                }
            } else {
                VersionStage.RELEASE
            }
            if (versionStage != VersionStage.RELEASE && versionStage != VersionStage.SNAPSHOT) {
                val prerelease = blPrerelease.lowercase(Locale.getDefault())

                // Get prerelease number
                var index = 0
                when (versionStage) {
                    // Index points just past the stage word, whose length is 5, 4 or 2.
                    VersionStage.PRE_ALPHA, VersionStage.ALPHA -> index = prerelease.indexOf("alpha") + 5
                    VersionStage.BETA -> index = prerelease.indexOf("beta") + 4
                    VersionStage.RELEASE_CANDIDATE -> index = prerelease.indexOf("rc") + 2
                    else -> {
                        index = 0
                    }
                }
                if (index < blPrerelease.length) {
                    // Up to two characters are checked, so one separator may sit before the
                    // number: "rc-3" and "rc3" both qualify.
                    val nextTwo = blPrerelease.substring(index, minOf(index + 2, blPrerelease.length))
                    if (nextTwo.any { c -> c.isDigit() }) { // Number values are next to prerelease text
                        var preStageVer = ""
                        // A non-digit is skipped only at the first position; the first non-digit
                        // after that ends the number. For "-beta.2", index is 5 and "2" is read.
                        for (i in index until blPrerelease.length) {
                            val c = blPrerelease[i]
                            if (c.isDigit()) { // If part is a number, append the rest of it
                                preStageVer += c
                            } else if (i != index) {
                                // Past the number that follows the stage text
                                break
                            }
                        }
                        NumberUtils.parseLong(preStageVer)
                    }
                }
            }
        }
        val lastOp = map["lastOp"]
        if (lastOp != null) {
            lastOp.toIntOrNull()
        }
        // Null when "stt" is missing or not an integer.
        status = map["stt"]?.toIntOrNull()
        // Holds the whole payload decoded as UTF-8, not just the matched pairs.
        text = data.toString(Charsets.UTF_8)
    }

    /**
     * Equality and hashCode use only text, so packets with the same decoded payload are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StatusReq

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "Status: $text"
    }

    companion object {
        /**
         * Example: "appVer: 1.2 stt: 3" yields appVer to "1.2" and stt to "3". Exactly one space
         * follows the colon, and values cannot contain whitespace.
         */
        val LINE_PATTERN = Regex("([A-Za-z]+): (\\S+)\\s?")
        val STATUS_PATTERN = Regex("0 (\\s?([A-Za-z]+): +(\\S+)\\s?)+")
    }
}
