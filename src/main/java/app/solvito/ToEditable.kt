package app.solvito
