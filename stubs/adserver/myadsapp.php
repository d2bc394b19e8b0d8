{"about": "Sample ad of the house-ad server stand-in, served by python3 -m http.server",
 "activead": true, "package": "com.pelletix.Tumbloader", "type": "popad", "title": "Sample house ad",
 "urlad": "http://127.0.0.1:8000/", "img": "http://127.0.0.1:8000/ad.png", "qte": false,
 "message": "Read by the type alertad"}
