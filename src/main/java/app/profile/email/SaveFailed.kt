package app.profile.email

import app.result.Result

class SaveFailed(
    val result: Result.ErrorResult
) : EmailAction()
