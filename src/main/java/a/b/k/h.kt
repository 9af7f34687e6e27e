package a.b.k

typealias h = androidx.appcompat.app.AppCompatActivity
